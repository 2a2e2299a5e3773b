/*
 * Response whose success payload is a new EmojiBean under emoji plus a long remove_id.
 */
package ft.resp.chat;

import ft.bean.chat.EmojiBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadEmojiResp extends FtResp {
	protected EmojiBean emoji;
	protected long removeId = 0;

	/**
	 * Both keys are required: a missing emoji object or remove_id makes the getter throw
	 * JSONException, and the emoji is built first.
	 */
	@Override
	protected void full(JSONObject obj) throws JSONException {
		this.emoji = new EmojiBean();
		this.emoji.toStruct(obj.getJSONObject("emoji"));
		this.removeId = obj.getLong("remove_id");
	}

	/**
	 * emoji must be set before a success response is serialized; removeId starts at 0 and is
	 * written in every success response.
	 */
	@Override
	protected void toJson(JSONObject obj) throws JSONException {
		obj.put("emoji", this.emoji.toJson());
		obj.put("remove_id", this.removeId);
	}

	public EmojiBean getEmoji() {
		return emoji;
	}

	public void setEmoji(EmojiBean emoji) {
		this.emoji = emoji;
	}

	public long getRemoveId() {
		return removeId;
	}

	public void setRemoveId(long removeId) {
		this.removeId = removeId;
	}

}
