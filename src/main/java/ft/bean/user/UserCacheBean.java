/*
 * Caches per-user emoji, photo and config data as three opaque strings keyed by uid, and converts
 * them to and from JSON. Only uid is required when reading; the three strings are optional and
 * default to null.
 */
package ft.bean.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
 * 用户缓存bean
 * 
 */
public class UserCacheBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	/**
	 * uid
	 */
	protected long uid = 0;
	/**
	 * 用户表情列表
	 */
	protected String emojiArray = null;
	/**
	 * 用户图片列表
	 */
	protected String photoArray = null;
	/**
	 * 用户自己设置
	 */
	protected String configContent = null;

	@Override
	public JSONObject toJson(JSONObject content) throws JSONException {
		content.put("uid", this.uid);
		// org.json's put removes a key when its value is null, so unset strings are omitted and
		// come back as null through optString.
		content.put("emoji_array", this.emojiArray);
		content.put("photo_array", this.photoArray);
		content.put("config_content", this.configContent);

		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject content) throws JSONException {
		this.uid = content.getLong("uid");
		// optString falls back to null only when the key is absent; a stored non-string value is
		// returned in its string form.
		this.emojiArray = content.optString("emoji_array", null);
		this.photoArray = content.optString("photo_array", null);
		this.configContent = content.optString("config_content", null);

	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getConfigContent() {
		return configContent;
	}

	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}

	public String getEmojiArray() {
		return emojiArray;
	}

	public void setEmojiArray(String emojiArray) {
		this.emojiArray = emojiArray;
	}

	public String getPhotoArray() {
		return photoArray;
	}

	public void setPhotoArray(String photoArray) {
		this.photoArray = photoArray;
	}

}
