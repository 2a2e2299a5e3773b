/*
 * Files a complaint about a lord. Callers set the tribe, lord, lord uid, complaint type and text,
 * and build applies the inherited sign step with the token before adding those values. setResp
 * parses the JSON reply into an OpinionResp. The id uses a time read once at construction, while
 * the feature string is built from the targets and type.
 */
package ft.core.task.opinion;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.OpinionUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.opinion.OpinionResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class ComplainLordTask extends JsonHttpTask {
	public final static String TYPE = ComplainLordTask.class.getSimpleName();
	
	protected OpinionResp resp;
	
	/**
	 * -10000 marks an unset id, and build passes that same value as the third setParams argument
	 * for each numeric field.
	 */
	protected long tribeId = -10000;
	protected long lordId = -10000;
	protected long lordUid = -10000;
	protected int type = 0;
	protected String content = null;
	protected final long hashcode = DateHelper.curNTime();
	
	public long getTribeId() {
		return tribeId;
	}
	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}
	public long getLordId() {
		return lordId;
	}
	public void setLordId(long lordId) {
		this.lordId = lordId;
	}
	public long getLordUid() {
		return lordUid;
	}
	public void setLordUid(long lordUid) {
		this.lordUid = lordUid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setType(int type) {
		this.type = type;
	}
	@Override
	public String getType() {
		return TYPE;
	}
	@Override
	public String getId() {
		return TYPE + this.hashcode;
	}
	@Override
	protected void setResp(JSONObject json) throws JSONException {
		ftResp = resp = new OpinionResp();
		resp.toStruct(json);
	}
	@Override
	protected JSONHttpReq build(TokenPlusBean tpb) {

		JSONHttpReq req = new JSONHttpReq( OpinionUrl.complainLord(), false );
		this.sign(req, tpb);
		req.setParams("tribe_id", tribeId, -10000);
		req.setParams("lord_id", lordId, -10000);
		req.setParams("lord_uid", lordUid, -10000);
		req.setParams("type", type, -10000);
		req.setParams("content", content);
		return req;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// With tribe 5, lord 7, uid 9 and type 1 this gives "complainLord:5:7:9:1"; unset ids show
		// as -10000, and content is not included.
		return String.format("complainLord:%d:%d:%d:%d", tribeId, lordId, lordUid, type);
	}
}
