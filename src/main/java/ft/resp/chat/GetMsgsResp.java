/*
 * Response whose success payload is a raw list of ChatRecordBean under key chat.
 */
package ft.resp.chat;

import ft.bean.chat.ChatRecordBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetMsgsResp extends FtResp {
	protected List chats;

	/**
	 * chat is optional; optJSONArray gives null when it is absent and that is passed to
	 * ToHelper.toList.
	 */
	@Override
	protected void full(JSONObject obj) throws JSONException {
		this.chats = ToHelper.toList(ChatRecordBean.class,
				obj.optJSONArray("chat"));
	}

	@Override
	protected void toJson(JSONObject obj) throws JSONException {
		obj.put("chat", ToHelper.toArray(chats));
	}

	public List getChats() {
		return chats;
	}

	public void setChats(List chats) {
		this.chats = chats;
	}
}
