/*
 * Holds a user's login identity (uid, username, two phone fields, a status and several int flags)
 * and converts it to and from JSON. The password field takes part in neither direction: toJson
 * never writes it and toStruct never reads it, so it is set only through setPassword or carried by
 * Java serialization. toStruct needs every key except username, which defaults to null.
 */
package ft.bean.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
 * 用户主要信息bean
 * 
 */
public class UserAuthBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	/**
	 * uid
	 */
	protected long uid = 0;
	/**
	 * 手机号码
	 */
	protected String mobileNum = null;
	/**
	 * username
	 */
	protected String username = null;
	/**
	 * 用户登陆密码
	 */
	protected String password = null;
	/**
	 * 用户内容状态
	 */
	protected int userStatus = 0;
	/**
	 * 电话
	 */
	protected String mobile = null;
	/**
	 * 是否设置过了密码
	 */
	protected int isSetPw = 0;
	/**
	 * 是否设置过了用户名
	 */
	protected int isSetUn = 0;
	/**
	 * 是否启用
	 */
	protected int isUse = 0;

	@Override
	public JSONObject toJson(JSONObject content) throws JSONException {
		content.put("uid", this.uid);
		// A null username is dropped by org.json's put and read back as null by optString.
		content.put("username", this.username);
		content.put("user_status", this.userStatus);
		content.put("mobile", this.mobile);
		content.put("mobile_num", this.mobileNum);
		content.put("is_set_pw", this.isSetPw);
		content.put("is_set_un", this.isSetUn);
		content.put("is_use", this.isUse);
		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Delegates with a fresh object, so this method and toJson(content) emit the same keys.
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject content) throws JSONException {
		// Assignments run in order, so when this is called on an existing object, a failing key
		// leaves the earlier fields already overwritten.
		this.uid = content.getLong("uid");
		this.username = content.optString("username", null);
		this.userStatus = content.getInt("user_status");
		// Unlike username, mobile and mobile_num are required, and getString throws JSONException
		// when either key is absent.
		this.mobile = content.getString("mobile");
		this.mobileNum = content.getString("mobile_num");
		this.isSetPw = content.getInt("is_set_pw");
		this.isSetUn = content.getInt("is_set_un");
		this.isUse = content.getInt("is_use");
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getIsSetPw() {
		return isSetPw;
	}

	public void setIsSetPw(int isSetPw) {
		this.isSetPw = isSetPw;
	}

	public int getIsSetUn() {
		return isSetUn;
	}

	public void setIsSetUn(int isSetUn) {
		this.isSetUn = isSetUn;
	}

	public int getIsUse() {
		return isUse;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

}
