package ft.resp.login;

import ft.bean.user.TokenPlusBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请注册的响应
 */
public class InvitationRegisterResp extends FtResp {
	/** 新用户 */
	public static final int NEW_USER = 0;
	
	/** 老用户 */
	public static final int FIRST_LOGIN_USER = 1;
	
	/**
	 * 进入方式
	 */
	protected int enterType = 0;
	
	/**
	 * token
	 */
	protected TokenPlusBean token = null;
	

	/**
	 * @return  enterType
	 */
	public int getEnterType() {
		// Defaults to 0, which equals NEW_USER, until full() or the setter assigns it.
		return enterType;
	}

	/**
	 * @param enterType  the enterType to set
	 */
	public void setEnterType(int enterType) {
		this.enterType = enterType;
	}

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
	public void full(JSONObject obj) throws JSONException {
		// "enter_type" is required and must be numeric, or getInt throws JSONException. The value
		// is stored without checking it against NEW_USER (0) or FIRST_LOGIN_USER (1).
		enterType = obj.getInt("enter_type");
		// token
		token = new TokenPlusBean();
		token.toStruct(obj.getJSONObject("token"));
	}

	/*
	 * 对象的JSONObject表达
	 */
	@Override
	public void toJson(JSONObject obj) throws JSONException {
		obj.put("enter_type", enterType);
		// token
		obj.put("token", token.toJson());
	}

}
