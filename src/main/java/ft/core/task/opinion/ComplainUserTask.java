/*
 * Files a complaint about a user. Callers set the uid, complaint id, type and text, and build
 * signs the request through the inherited sign step before adding those values. setResp parses the
 * reply into an OpinionResp. The id comes from a time taken once when the task is created.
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

public class ComplainUserTask extends JsonHttpTask {
	public final static String TYPE = ComplainUserTask.class.getSimpleName();
	
	protected OpinionResp resp;
	
	/**
	 * -10000 marks an unset id and is the value build passes alongside each numeric parameter.
	 */
	protected long uid = -10000;
	protected long complainId = -10000;
	protected int type = 0;
	protected String content = null;
	protected final long hashcode = DateHelper.curNTime();
	
	public long getUid() {
		return uid;
	}
	public void setUid(long uid) {
		this.uid = uid;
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
	
	public long getComplainId() {
		return complainId;
	}
	public void setComplainId(long complainId) {
		this.complainId = complainId;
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

		JSONHttpReq req = new JSONHttpReq( OpinionUrl.complainUser(), false );
		this.sign(req, tpb);
		req.setParams("uid", uid, -10000);
		req.setParams("type", type, -10000);
		req.setParams("complain_id", complainId, -10000);
		req.setParams("content", content);
		return req;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// Only uid and type go in, so uid 42 and type 2 give "complainUser:42:2"; complaints that
		// differ only in complainId or content share this string.
		return String.format("complainUser:%d:%d", uid, type);
	}
}
