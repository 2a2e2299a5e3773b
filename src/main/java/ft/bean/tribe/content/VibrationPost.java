/*
 * Converts a vibration post, a data string with a length and optional text, to and from JSON over
 * BasePost's keys. The string constructor parses into a JSONObject and delegates, and toStruct and
 * toJson call the parent before handling their own keys.
 */
package ft.bean.tribe.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 震动
 * 
 */
public class VibrationPost extends BasePost {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 震动数据
	 */
	protected String data;
	/**
	 * 时长
	 */
	protected int mediaLength;
	/**
	 * 文字描述
	 */
	protected String text;

	/**
	 * 初始化
	 */
	public VibrationPost() {
		super();
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public VibrationPost(JSONObject content) throws JSONException {
		this.toStruct(content);
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public VibrationPost(String content) throws JSONException {
		this(new JSONObject(content));
	}

	/**
	 * json 转 对象
	 * 
	 * @param content
	 */
	@Override
	public void toStruct(JSONObject content) throws JSONException {
		super.toStruct(content);
		// data and media_length must be present, because getString and getInt throw JSONException
		// otherwise; text falls back to null.
		this.data = content.getString("data");
		this.mediaLength = content.getInt("media_length");
		this.text = content.optString("text", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject content = super.toJson();
		content.put("data", this.data);
		content.put("media_length", this.mediaLength);
		// Because org.json's put removes a key when the value is null, a null text stays absent
		// after a round trip and is read back as null.
		content.put("text", this.text);
		return content;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
