/*
 * Callbacks for how sending a chat record ended: result, failure, or an error with its exception.
 */
package ft.core.listener;

import ft.core.entity.chat.ChatRecordEntity;

/**
 * 发送消息
 *
 */
public interface ISendChatListener {
	public void onSendChatResult(ChatRecordEntity record);
	public void onSendChatFail(ChatRecordEntity record);
	public void onSendChatError(ChatRecordEntity record,Exception e);
}
