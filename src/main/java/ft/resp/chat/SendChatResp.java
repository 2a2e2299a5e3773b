/*
 * Response whose success payload is one ChatRecordBean under key chat_record.
 */
package ft.resp.chat;

import ft.bean.chat.ChatRecordBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class SendChatResp extends FtResp {
	protected ChatRecordBean crb;

	public ChatRecordBean getCrb() {
		return crb;
	}

	public void setCrb(ChatRecordBean crb) {
		this.crb = crb;
	}

	/**
	 * chat_record is required; a new bean is created and filled from the nested object.
	 */
	@Override
	public void full(JSONObject obj) throws JSONException {
		this.crb = new ChatRecordBean();
		this.crb.toStruct(obj.getJSONObject("chat_record"));
	}

	/**
	 * crb must be set before a success response is serialized, since toJson is called on it.
	 */
	@Override
	public void toJson(JSONObject obj) throws JSONException {
		obj.put("chat_record", this.crb.toJson());
	}

}
