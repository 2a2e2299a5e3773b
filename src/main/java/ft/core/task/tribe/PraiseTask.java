/*
 * Describes the praise HTTP request for a topic in a tribe. build signs it and sends topic_id and
 * tribe_id. localId is never sent; only the callback uses it, to find the local praise row.
 * PersistBuilder saves and restores the three ids, and setResp parses the reply into resp.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.PraiseResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class PraiseTask extends JsonHttpTask {
	public static final String TYPE = PraiseTask.class.getSimpleName();

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id depends only on topicId, so praise tasks for the same topic in different tribes
		// share one id; topicId 7 gives "PraiseTask7".
		return TYPE + topicId;
	}

	protected long topicId = -10000L;
	protected long tribeId = -10000L;
	protected long localId = -10000L;

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	protected PraiseResp resp;

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		ftResp = resp = new PraiseResp();
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean t) {
		JSONHttpReq req = new JSONHttpReq(TribeUrl.praise(), false);
		sign(req, t);
		req.setParams("topic_id", topicId, -10000L);
		req.setParams("tribe_id", tribeId, -10000L);
		return req;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		return String.format("praise:%d:%d", tribeId, topicId);
	}
}
