/*
 * Callback delivering each received chat record together with an isMyChat flag.
 */
package ft.core.listener;

import ft.core.entity.chat.ChatRecordEntity;

/**
 * 接收消息
 *
 */
public interface IReceiveChatListener {
	public void onReceiveChat(ChatRecordEntity record,boolean isMyChat);
}
