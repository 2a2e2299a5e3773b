/*
 * Converts a video post to and from JSON: an id stored under media_id, a length, a width and a
 * height, plus optional text, layered over BasePost's keys. The string and JSONObject constructors
 * end in toStruct, and toStruct and toJson each call the parent first, so its keys are processed
 * before these.
 */
package ft.bean.tribe.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vedio
 * 
 */
public class VedioPost extends BasePost {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 视频 id
	 */
	protected long vedioId;
	/**
	 * 时长
	 */
	protected int mediaLength;
	/**
	 * 宽
	 */
	protected int width;
	/**
	 * 高
	 */
	protected int height;
	/**
	 * 文字描述
	 */
	protected String text;

	/**
	 * 初始化
	 */
	public VedioPost() {
		super();
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public VedioPost(JSONObject content) throws JSONException {
		// Runs after the implicit BasePost no-argument constructor; a JSONException from a missing
		// key propagates, so no object is produced.
		this.toStruct(content);
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public VedioPost(String content) throws JSONException {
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
		this.vedioId = content.getLong("media_id");
		this.mediaLength = content.getInt("media_length");
		// width and height are required integers, like media_id and media_length. No range check
		// is made, so zero or negative sizes are stored as given.
		this.width = content.getInt("width");
		this.height = content.getInt("height");
		this.text = content.optString("text", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject content = super.toJson();
		content.put("media_id", this.vedioId);
		content.put("media_length", this.mediaLength);
		content.put("width", this.width);
		content.put("height", this.height);
		content.put("text", this.text);
		return content;
	}

	public long getVedioId() {
		return vedioId;
	}

	public void setVedioId(long vedioId) {
		this.vedioId = vedioId;
	}

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
