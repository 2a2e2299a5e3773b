/*
 * Sends a token to the check-token URL. The token is given to the constructor or the setter, build
 * signs the request with it, and setResp keeps the parsed reply that getResp returns.
 */
package ft.core.task.login;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.LoginUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.login.CheckTokenResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class CheckTokenTask extends JsonHttpTask {
	public static final String TYPE = CheckTokenTask.class.getSimpleName();
	protected TokenPlusBean token;

	public CheckTokenTask() {
		
	}

	public CheckTokenTask(TokenPlusBean tk) {
		token = tk;
	}
	
	public TokenPlusBean getToken() {
		return token;
	}

	public void setToken(TokenPlusBean token) {
		this.token = token;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}
	
	public String getId() {
		// The token must be set first, since the id appends the token's id to the type name.
		return TYPE + token.getTokenId();
	}

	protected CheckTokenResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new CheckTokenResp();
		resp.toStruct(jsonObj);
	}
	
	public CheckTokenResp getResp() {
		return resp;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tk) {
		JSONHttpReq tnReq = new JSONHttpReq(LoginUrl.checkToken(), false);
		// Signs with the token field rather than the tk parameter, so the token sent is the one
		// held by this task.
		sign(tnReq, token);
		return tnReq;
	}
	
	@Override
	protected String getFeature() {
		return "checkToken";
	}
}
