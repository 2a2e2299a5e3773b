/*
 * Carries a screen-shake payload, a data string and a length in milliseconds, as JSON under data
 * and media_length. Constructors from JSONObject or String parse at once through toStruct.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * 震屏
 *
 */
public class VibrationContent implements Serializable, IToJson, IToStruct {
	
	private static final long serialVersionUID = 1L;

	public VibrationContent() {}
	
	public VibrationContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}
	
	public VibrationContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}
	
	protected String data;					//震屏数据
	protected int mediaLength;				//时长单位(毫秒)

	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		data = jInfo.getString("data");
		mediaLength = jInfo.getInt("media_length");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject joMusic = new JSONObject();
		joMusic.put("data", this.data);
		joMusic.put("media_length", this.mediaLength);
		return joMusic;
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
}
