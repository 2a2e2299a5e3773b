/*
 * Describes the HTTP request that fetches one tribe's feed, chosen by tribeId. build signs the
 * request and adds tribe_id. setResp parses the JSON reply into resp, which is also kept as
 * ftResp. The callback later fills topics and tribe from that resp.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.entity.base.TribeEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetTribeDynamicResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetTribeDynamicTask extends JsonHttpTask {
	public static final String TYPE = GetTribeDynamicTask.class.getSimpleName();

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Tasks for different tribes get different ids; tribeId 42 gives "GetTribeDynamicTask42".
		return TYPE + tribeId;
	}

	/**
	 * -10000 marks an id that was never set, and build passes the same value to setParams.
	 */
	protected long tribeId = -10000L;

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	protected GetTribeDynamicResp resp;

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		ftResp = resp = new GetTribeDynamicResp();
		resp.toStruct(json);
	}

	protected List topics;
	protected TribeEntity tribe;

	public List getTopics() {
		return topics;
	}

	public void setTopics(List topics) {
		this.topics = topics;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean t) {
		JSONHttpReq req = new JSONHttpReq(TribeUrl.getTribeDynamic(), false);
		sign(req, t);
		req.setParams("tribe_id", tribeId, -10000L);
		return req;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		return String.format("getTribeDynamic:%d", tribeId);
	}

}
