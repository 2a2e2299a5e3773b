/*
 * Hands each incoming chat record to ChatController, together with the stored current-chat row for
 * the record's object id, so the controller sees the conversation's existing state.
 */
package app.listener;

import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.listener.IReceiveChatListener;

import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;

public class ChatReceiveListener implements IReceiveChatListener {

    private final String tag = "ChatReceiveListener";

    @Override
    public void onReceiveChat(ChatRecordEntity record, boolean isAll) {
        // May be null when no row exists yet, as ChatSendListener allows for; it is passed on
        // unchanged.
        CurrentChatEntity currentChat = FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(record.getObjectId());
        ChatController.getInstance().handleMessage(currentChat, record, isAll);
    }
}
