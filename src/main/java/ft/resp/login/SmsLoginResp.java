package ft.resp.login;

import ft.bean.user.TokenPlusBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录类  短信登录响应
 */
public class SmsLoginResp extends FtResp {
	
	/**
	 * token
	 */
	protected TokenPlusBean token = null;
	
	
	/**
	 * @return  token
	 */
	public TokenPlusBean getToken() {
		return token;
	}
	
	/**
	 * @param token  the token to set
	 */
	public void setToken(TokenPlusBean token) {
		this.token = token;
	}

	/*
	 * 完成对象的构造
	 */
	@Override
	public void full(JSONObject o) throws JSONException {
		// token
		token = new TokenPlusBean();
		// A missing "token" makes getJSONObject throw JSONException. toJson dereferences token
		// unguarded, so it must be parsed or set first.
		token.toStruct(o.getJSONObject("token"));
	}

	
	/*
	 * 对象的JSONObject表达
	 */
	@Override
	public void toJson(JSONObject o) throws JSONException {
		// token
		o.put("token", token.toJson());
	}
}
