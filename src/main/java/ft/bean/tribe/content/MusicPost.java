/*
 * Converts a music post to and from JSON, adding a data string, a music type code, a length and
 * optional text to the keys BasePost handles. The JSONObject and string constructors both funnel
 * into toStruct, which, like toJson, runs the parent's version before its own keys.
 */
package ft.bean.tribe.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐post
 * 
 */
public class MusicPost extends BasePost {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 音乐数据
	 */
	protected String data;
	/**
	 * 音乐类型
	 */
	protected int musicType;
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
	public MusicPost() {
		super();
	}

	/**
	 * 初始化
	 * @param content
	 * @throws JSONException 
	 */
	public MusicPost(JSONObject content) throws JSONException {
		this.toStruct(content);
	}

	/**
	 * 初始化
	 * @param content
	 * @throws JSONException 
	 */
	public MusicPost(String content) throws JSONException {
		this(new JSONObject(content));
	}

	/**
	 * json 转 对象
	 * @param content
	 */
	@Override
	public void toStruct(JSONObject content) throws JSONException {
		super.toStruct(content);
		// data, music_type and media_length are required, and getString or getInt throws
		// JSONException if one is missing. When toStruct is called on an existing object, fields
		// assigned before the failing key keep their new values.
		this.data = content.getString("data");
		this.musicType = content.getInt("music_type");
		this.mediaLength = content.getInt("media_length");
		this.text = content.optString("text", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject content = super.toJson();
		content.put("data", this.data);
		content.put("music_type", this.musicType);
		content.put("media_length", this.mediaLength);
		// A null text is left out of the object, because org.json's put removes the key for null.
		content.put("text", this.text);
		return content;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getMusicType() {
		return musicType;
	}

	public void setMusicType(int musicType) {
		this.musicType = musicType;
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
