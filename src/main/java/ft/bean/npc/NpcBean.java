/*
 * Holds a non-player character profile and converts it to and from JSONObject using snake_case
 * keys. toJson() delegates to toJson(JSONObject) with a fresh object, and toStruct reads back the
 * same ten keys, so a bean serialized by toJson can be restored by toStruct. The numeric fields
 * are mandatory on input, while the three text fields are optional.
 */
package ft.bean.npc;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class NpcBean implements Serializable, IToJsonPlus, IToStruct {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Type constants for npcType. toStruct copies whatever integer the JSON holds without checking
	 * it against these.
	 */
	public static final int NPC_NORMAL = 0;
	public static final int NPC_RSS = 1;

	protected long uid;
	protected int npcType;
	protected int createUtime;
	protected long headPhoto;
	protected int birthdayDate;
	protected int sex;
	protected int feel;
	protected String place;
	protected String nickname;
	protected String userSign;

	public NpcBean() {
		super();
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	@Override
	public JSONObject toJson(JSONObject jo) throws JSONException {
		jo.put("uid", uid);
		jo.put("npc_type", npcType);
		jo.put("create_utime", createUtime);
		jo.put("head_photo", headPhoto);
		jo.put("birthday_date", birthdayDate);
		jo.put("sex", sex);
		jo.put("feel", feel);
		// place, nickname and userSign may be null. org.json's put removes the key when given a
		// null value, so those keys are simply absent from the output.
		jo.put("place", place);
		jo.put("nickname", nickname);
		jo.put("user_sign", userSign);
		return jo;
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		uid = jo.getLong("uid");
		npcType = jo.getInt("npc_type");
		createUtime = jo.getInt("create_utime");
		headPhoto = jo.getLong("head_photo");
		birthdayDate = jo.getInt("birthday_date");
		sex = jo.getInt("sex");
		feel = jo.getInt("feel");
		// optString with a null default keeps these fields null when the key is missing, matching
		// the keys toJson omits for null strings. The numeric reads above throw in that case
		// instead.
		place = jo.optString("place", null);
		nickname = jo.optString("nickname", null);
		userSign = jo.optString("user_sign", null);
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getNpcType() {
		return npcType;
	}

	public void setNpcType(int npcType) {
		this.npcType = npcType;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public long getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(long headPhoto) {
		this.headPhoto = headPhoto;
	}

	public int getBirthdayDate() {
		return birthdayDate;
	}

	public void setBirthdayDate(int birthdayDate) {
		this.birthdayDate = birthdayDate;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getFeel() {
		return feel;
	}

	public void setFeel(int feel) {
		this.feel = feel;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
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

}
