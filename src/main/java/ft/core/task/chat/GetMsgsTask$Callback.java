/*
 * Passes each chat record from a status-200 message reply to the chat handle center, one at a
 * time.
 */
package ft.core.task.chat;

import ft.bean.chat.ChatRecordBean;
import ft.core.TaskCallback;
import ft.core.chat.FtChatHandleCenter;

import java.util.List;

import org.json.JSONException;

public class GetMsgsTask$Callback extends TaskCallback<GetMsgsTask> {
	private FtChatHandleCenter chatHandleCenter;

	public GetMsgsTask$Callback(final FtChatHandleCenter chatHandleCenter) {
		super();
		this.chatHandleCenter = chatHandleCenter;
	}

	@Override
	public void onResult(GetMsgsTask task) {
		if (task.resp.getStatus() != 200)
			return;

		for (ChatRecordBean chat : (List<ChatRecordBean>) task.resp.getChats()) {
			try {
				chatHandleCenter.handleReceiveChat(chat);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(GetMsgsTask task, Exception e) {

	}

}
