package ft.resp.login;

import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录类 获取验证码
 */
public class ReqSmsResp extends FtResp {
	
	/**
	 * 验证码
	 */
	protected String captchas = null;
	

	/**
	 * @return the captchas
	 */
	public String getCaptchas() {
		return captchas;
	}

	/**
	 * @param captchas the captchas to set
	 */
	public void setCaptchas(String captchas) {
		// full() requires "captchas" through getString. In toJson, a null value makes org.json's
		// put drop the key instead of writing it.
		this.captchas = captchas;
	}


	/*
	 * 构造对象
	 */
	@Override
	public void full(JSONObject o) throws JSONException {
		// 取验证码
		captchas = o.getString("captchas");
	}

	
	/*
	 * 对象的JSONObject表达
	 */
	@Override
	public void toJson(JSONObject o) throws JSONException {
		// 设置验证码
		o.put("captchas", captchas);
	}
}
