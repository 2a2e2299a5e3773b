/*
 * Carries a voice message payload (id, length in milliseconds, md5 code) as JSON under media_id,
 * media_length and md5_code. The JSONObject and String constructors parse at once through
 * toStruct, so bad JSON text or a missing required key throws JSONException from the constructor.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class AudioContent implements Serializable, IToJson, IToStruct {
	
	private static final long serialVersionUID = 1L;

	/** 语音 */
	public AudioContent() {}
	
	public AudioContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}
	
	public AudioContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}
	
	protected long audioId;					//语音id
	protected int mediaLength;				//语音时长单位(毫秒)
	protected String md5Code;

	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		audioId = jInfo.getLong("media_id");
		mediaLength = jInfo.getInt("media_length");
		md5Code = jInfo.optString("md5_code", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject joAudio = new JSONObject();
		joAudio.put("media_id", this.audioId);
		joAudio.put("media_length", this.mediaLength);
		joAudio.put("md5_code", this.md5Code);
		return joAudio;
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

	public String getMd5Code() {
		return md5Code;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}
}
