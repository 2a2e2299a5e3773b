/*
 * Finishes a chat send. On status 200 the local record found by localId is rewritten with the
 * server's copy and the conversation time is bumped; on a bad status or an exception the record is
 * marked -1 as failed. Each path then reloads the record and hands it to the listener center.
 */
package ft.core.task.chat;

import ft.bean.chat.ChatRecordBean;
import ft.core.FtListenerCenterImpl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.task.JsonHttpTask;

public class SendChatTask$Callback extends TaskCallback {

	private FtDbCenter dbCenter;
	private FtListenerCenterImpl lsnCenter;

	public SendChatTask$Callback(FtDbCenter dbCenter,
			FtListenerCenterImpl lsnCenter) {
		super();
		this.dbCenter = dbCenter;
		this.lsnCenter = lsnCenter;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((SendChatTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((SendChatTask) task);
	}

	public void onResult(SendChatTask tk) {
		if (200 != tk.resp.getStatus()) { // 后台返回的状态失败
			dbCenter.updateChatStatusLId(tk.localId, -1); // 聊天记录标识为发送失败

			// 通知
			ChatRecordEntity record = dbCenter.searchChatLId(tk.localId);
			if (record != null)
				lsnCenter.onSendChatFail(record);
			return;
		}

		ChatRecordBean crb = tk.resp.getCrb(); // 后台返回的包含服务端消息ID的记录
		// Must run before the reload below, so the record passed to listeners carries the server's
		// fields.
		dbCenter.updateChatLId(tk.localId, crb); // 用服务端返回的记录更新本地消息

		// 更新会话时间并通知
		ChatRecordEntity record = dbCenter.searchChatLId(tk.localId);
		if (record != null) {
			dbCenter.updateContactFlag(record.getObjectId(),
					crb.getCreateUtime(), // 后台返回的消息时间
					null, null, null);
			lsnCenter.onSendChatResult(record);
		}
	}

	public void onError(SendChatTask tk, Exception e) {
		// 通知
		ChatRecordEntity record = dbCenter.searchChatLId(tk.localId);
		if (record != null) {
			// Unlike the failure branch in onResult, the status is only set when the record still
			// exists.
			dbCenter.updateChatStatusLId(tk.localId, -1); // 聊天记录标识为发送失败
			lsnCenter.onSendChatError(record, e);
		}
	}
}
