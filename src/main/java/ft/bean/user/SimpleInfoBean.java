/*
 * Holds a user's id, nickname and head photo image id, with a value constructor, a copy
 * constructor and JSON conversion under the keys uid, nickname and head_photo. toStruct requires
 * uid and head_photo but treats nickname as optional.
 */
package ft.bean.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
 * 用户基本信息bean
 * 
 */
public class SimpleInfoBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	/**
	 * uid
	 */
	protected long uid = 0;
	/**
	 * 用户昵称
	 */
	protected String nickname = null;
	/**
	 * 头像图片id
	 */
	protected long headPhoto = 0;

	public SimpleInfoBean() {

	}

	public SimpleInfoBean(long uid, String nickname, long headPhoto) {
		super();
		this.uid = uid;
		this.nickname = nickname;
		this.headPhoto = headPhoto;
	}

	public SimpleInfoBean(SimpleInfoBean simpleInfoBean) {
		super();
		this.uid = simpleInfoBean.uid;
		// Strings are immutable, so sharing the nickname reference still leaves the copy
		// independent of the source.
		this.nickname = simpleInfoBean.nickname;
		this.headPhoto = simpleInfoBean.headPhoto;
	}

	@Override
	public JSONObject toJson(JSONObject content) throws JSONException {
		content.put("uid", this.uid);
		// A null nickname makes org.json's put drop the key, which matches optString's null
		// default when it is read back.
		content.put("nickname", this.nickname);
		content.put("head_photo", this.headPhoto);
		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Delegates to toJson(content) with a new object, so both entry points write the same
		// three keys.
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject content) throws JSONException {
		this.uid = content.getLong("uid");
		this.nickname = content.optString("nickname", null);
		this.headPhoto = content.getLong("head_photo");
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public long getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(long headPhoto) {
		this.headPhoto = headPhoto;
	}

}
