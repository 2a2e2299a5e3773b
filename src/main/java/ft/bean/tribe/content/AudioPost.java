/*
 * Converts an audio post between its fields and a JSON object, adding its own keys to those
 * BasePost handles. Both parsing constructors end in toStruct, and toStruct and toJson each call
 * the parent's version first, so parent keys are always processed before this class's keys.
 */
package ft.bean.tribe.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频
 * 
 */
public class AudioPost extends BasePost {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 语音id
	 */
	protected long audioId;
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
	public AudioPost() {
		super();
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public AudioPost(JSONObject content) throws JSONException {
		// The implicit no-argument BasePost constructor runs before this call, and a JSONException
		// thrown by toStruct propagates, so no object is produced from incomplete JSON.
		this.toStruct(content);
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public AudioPost(String content) throws JSONException {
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
		// media_id and media_length are required: getLong and getInt throw JSONException if either
		// is missing or not numeric, while text falls back to null.
		this.audioId = content.getLong("media_id");
		this.mediaLength = content.getInt("media_length");
		this.text = content.optString("text", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject content = super.toJson();
		content.put("media_id", this.audioId);
		content.put("media_length", this.mediaLength);
		// org.json's put removes the key for a null value, so a null text is omitted here and read
		// back as null by optString.
		content.put("text", this.text);
		return content;
	}

	public long getAudioId() {
		return audioId;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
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
