package ft.resp.login;

import ft.bean.user.TokenPlusBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录类 短信注册
 */
public class SmsRegisterResp extends FtResp {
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
		// Defaults to 0, equal to NEW_USER. full() overwrites it from the required "enter_type"
		// and throws if that key is absent or not numeric.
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
	 * 构造对象
	 */
	@Override
	public void full(JSONObject o) throws JSONException {
		// 进入方式
		enterType = o.getInt("enter_type");
		// token
		token = new TokenPlusBean();
		// This runs after enterType is assigned, so a missing "token" throws with enterType
		// already updated.
		token.toStruct(o.getJSONObject("token"));
	}

	/*
	 * 对象的JSONObject表达
	 */
	@Override
	public void toJson(JSONObject o) throws JSONException {
		// Written as stored, with no range check against the two constants.
		o.put("enter_type", enterType);
		// token
		o.put("token", token.toJson());
	}

}
