/*
 * Describes a profile edit request: the fields set on the task become request parameters, the
 * reply is parsed into UpdateInfoResp, and the token uid is kept in selfUid for the callback's
 * rollback check. Each numeric field starts at -10000, the same value the persist builder uses for
 * missing keys and that build passes alongside each number to setParams.
 */
package ft.core.task.user;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.UpdateInfoResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

/**
 * 更新用户个人资料
 * 
 * @category JsonHttpTask
 * @see UpdateInfoResp
 * 
 */
public class UpdateInfoTask extends JsonHttpTask {
	public final static String TYPE = UpdateInfoTask.class.getSimpleName();

	/**
	 * Set only in build; it is not persisted, so a rebuilt task gets it again when the request is
	 * built.
	 */
	protected long selfUid = 0;

	protected long uid = -10000L;
	protected int sex = -10000;
	protected int birthdayDate = -10000;
	protected String nickname = null;
	protected String userSign = null;
	protected String place = null;

	protected UpdateInfoResp resp;

	public UpdateInfoTask() {

	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getBirthdayDate() {
		return birthdayDate;
	}

	public void setBirthdayDate(int birthdayDate) {
		this.birthdayDate = birthdayDate;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserSign() {
		return userSign;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Keyed by uid, e.g. uid 42 gives UpdateInfoTask42, so edits to different users get
		// distinct ids.
		return TYPE + uid;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		return String.format("updateInfo:%d", uid);
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new UpdateInfoResp();
		// The same object goes to the typed field read by the callback and to the inherited
		// ftResp.
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq req = new JSONHttpReq(UserUrl.updateInfo(),
				false);
		this.sign(req, token);
		this.selfUid = token.getUid();

		req.setParams("uid", uid, -10000L);
		req.setParams("sex", sex, -10000);
		req.setParams("birthday_date", birthdayDate, -10000);
		req.setParams("nickname", nickname);
		req.setParams("user_sign", userSign);
		req.setParams("place", place);

		return req;
	}
}
