package ft.resp.login;

import ft.bean.base.IcodeBean;
import ft.bean.user.TokenPlusBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录类  忘记密码， 短信登录响应
 */
public class ForgetPwSmsLoginResp extends FtResp {
	
	/**
	 * token
	 */
	protected TokenPlusBean token = null;
	
	/**
	 * icode对象
	 */
	protected IcodeBean icode = null;
	
	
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
		// toJson dereferences both token and icode without a null check, so both must be set or
		// parsed before serializing.
		this.token = token;
	}
	
	
	
	/**
	 * @return icode
	 */
	public IcodeBean getIcode() {
		return icode;
	}

	/**
	 * @param icode the icode to set
	 */
	public void setIcode(IcodeBean icode) {
		this.icode = icode;
	}

	/*
	 * 完成对象的构造
	 */
	@Override
	public void full(JSONObject o) throws JSONException {
		// icode
		icode = new IcodeBean();
		// Both "icode" and "token" are required: getJSONObject throws JSONException when either is
		// missing or not an object.
		icode.toStruct(o.getJSONObject("icode"));
		// token
		token = new TokenPlusBean();
		token.toStruct(o.getJSONObject("token"));
	}

	
	/*
	 * 对象的JSONObject表达
	 */
	@Override
	public void toJson(JSONObject o) throws JSONException {
		// icode
		o.put("icode", icode.toJson());
		// token
		o.put("token", token.toJson());
	}
}
