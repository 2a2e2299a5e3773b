/*
 * Carries a video message payload (id, length in milliseconds, width, height, optional md5 code)
 * as JSON. The id and length use the same media_id and media_length keys as AudioContent, so only
 * the extra width and height keys set a video object apart. Constructors from JSONObject or String
 * parse at once through toStruct.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * 视频
 *
 */
public class VedioContent implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;
	protected long vedioId;					//视频id
	protected int mediaLength;				//视频时长单位(毫秒)
	protected int width;					//宽度
	protected int height;					//高度
	protected String md5Code;
	
	public VedioContent() {}
	
	public VedioContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}
	
	public VedioContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}
	
	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		vedioId = jInfo.getLong("media_id");
		mediaLength = jInfo.getInt("media_length");
		width = jInfo.getInt("width");
		height = jInfo.getInt("height");
		md5Code = jInfo.optString("md5_code", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject joVedio = new JSONObject();
		joVedio.put("media_id", this.vedioId);
		joVedio.put("media_length", this.mediaLength);
		joVedio.put("width", this.width);
		joVedio.put("height", this.height);
		joVedio.put("md5_code", this.md5Code);
		return joVedio;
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

	public String getMd5Code() {
		return md5Code;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}
}
