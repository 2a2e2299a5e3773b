/*
 * Carries a music message payload: a data string, a music type number and a length in
 * milliseconds, stored in JSON under data, music_type and media_length. Constructors from
 * JSONObject or String parse at once through toStruct and throw JSONException on bad input.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * 音乐
 *
 */
public class MusicContent implements Serializable, IToJson, IToStruct {
	
	private static final long serialVersionUID = 1L;

	public MusicContent() {}
	
	public MusicContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}
	
	public MusicContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}
	
	protected String data;					//音乐数据
	protected int musicType;				//音乐类型
	protected int mediaLength;				//时长单位(毫秒)

	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		data = jInfo.getString("data");
		musicType = jInfo.getInt("music_type");
		mediaLength = jInfo.getInt("media_length");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject joMusic = new JSONObject();
		joMusic.put("data", this.data);
		joMusic.put("music_type", this.musicType);
		joMusic.put("media_length", this.mediaLength);
		return joMusic;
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
}
