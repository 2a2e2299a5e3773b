/*
 * Builds the HTTP request for a sign-in appeal from a username, email and text, and parses the
 * JSON reply into an OpinionResp. The setters must run before build, because build copies the
 * fields into the request at that moment. A field that was never set is passed to setParams as
 * null.
 */
package ft.core.task.opinion;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.OpinionUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.opinion.OpinionResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

/**
 * Appeal of a user who cannot sign in: sent unsigned to the log service, like UserOpinionTask.
 */
public class UserAppealTask extends JsonHttpTask {
	public final static String TYPE = UserAppealTask.class.getSimpleName();
	
	protected OpinionResp resp;
	
	protected String username;
	protected String email;
	protected String content;
	/**
	 * Fixed once, when the task is created, so getId stays the same for the life of this task.
	 */
	protected final long hashcode = DateHelper.curNTime();
	
	public void setUsername(String username) {
		this.username = username;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setContent(String content) {
		this.content = content;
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
		// Both ftResp and resp are set to one object, so the base class and this class see the
		// same parsed reply.
		ftResp = resp = new OpinionResp();
		resp.toStruct(json);
	}
	@Override
	protected JSONHttpReq build(TokenPlusBean tpb) {
		JSONHttpReq req = new JSONHttpReq( OpinionUrl.userAppeal(), false );
		req.setParams("username", username);
		req.setParams("email", email);
		req.setParams("content", content);
		return req;
	}
	@Override
	protected String getFeature() {
		return null;
	}
}
