/*
 * Submits user feedback with an origin type, type, email and text. build adds the uid from the
 * token when one is given, then these values, and setResp parses the reply into an OpinionResp.
 * Unlike the complaint tasks, it adds no signature, and its id is fixed by a time read at
 * construction.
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

public class UserOpinionTask extends JsonHttpTask {
	public final static String TYPE = UserOpinionTask.class.getSimpleName();
	
	protected OpinionResp resp;
	
	/**
	 * orgType and type default to 0, not the -10000 that build passes as the third setParams
	 * argument.
	 */
	protected int orgType;
	protected int type;
	protected String email;
	protected String content;
	protected final long hashcode = DateHelper.curNTime();
	
	
	public int getOrgType() {
		return orgType;
	}
	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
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

		JSONHttpReq req = new JSONHttpReq( OpinionUrl.userOpinion(), false );
		// With a null token, the request goes out without a uid.
		if( tpb != null ){
			req.setParams("uid", tpb.getUid());
		}
		req.setParams("org_type", orgType, -10000);
		req.setParams("type", type, -10000);
		req.setParams("email", email);
		req.setParams("content", content);
		return req;
	}
	@Override
	protected String getFeature() {
		return null;
	}
}
