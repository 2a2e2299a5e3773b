/*
 * Keeps the current-chat list in step with outgoing messages. Each send callback finds the
 * conversation row for the record's object id and writes the message summary and a send state into
 * it: 2 after an error or failure, 4 after success. It then queues a task on the main handler that
 * publishes CHAT_SEND_STATE. The lookup comes before updateChatState, so the queued task carries
 * the row as first fetched, or null when updateChatState had to insert one. Send errors are also
 * reported to the Umeng analytics agent.
 */
package app.listener;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import ft.bean.base.IdType;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.listener.ISendChatListener;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;

import wv.common.helper.DateHelper;

public class ChatSendListener implements ISendChatListener {

    private final String tag = "ChatSendListener";

    @Override
    public void onSendChatError(ChatRecordEntity record, Exception e) {
        MobclickAgent.reportError(MyApplication.appContext, e);

        CurrentChatEntity currentChat = FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(record.getObjectId());

        updateChatState(record, currentChat, 2);

        MyApplication.getMainHandler().post(new ChatSendErrorTask(record, currentChat));
    }

    @Override
    public void onSendChatFail(ChatRecordEntity record) {
        CurrentChatEntity currentChat = FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(record.getObjectId());

        updateChatState(record, currentChat, 2);

        MyApplication.getMainHandler().post(new ChatSendFailTask(record, currentChat));
    }

    @Override
    public void onSendChatResult(ChatRecordEntity record) {
        Log.e(tag, "onSendChatResult");

        CurrentChatEntity currentChat = FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(record.getObjectId());

        updateChatState(record, currentChat, 4);

        MyApplication.getMainHandler().post(new ChatSendResultTask(record, currentChat));
    }

    /**
     * Rebuilds the record with ChatBuilder and derives the list preview from the rebuilt copy.
     * Type 1 uses the text content, types 2 and 3 use the localized send_image or send_audio
     * string, and any other type leaves the preview null.
     */
    private void updateChatState(ChatRecordEntity record, CurrentChatEntity currentChat, int state){
        record = ChatBuilder.build(record);

        String content = null;

        switch (record.getContentType()){
            case 1:
                content = record.getContentText();
                break;

            case 2:
                content = MyApplication.appContext.getResources().getString(R.string.send_image);
                break;

            case 3:
                content = MyApplication.appContext.getResources().getString(R.string.send_audio);
                break;
        }

        // An existing row is overwritten only by a record at or after its local id, and only while
        // its status is non-zero. For example, a row with localId 10 is updated by a record with
        // localId 12 but kept by one with localId 8; a row with status 0 is never touched here.
        if (currentChat != null) {
            if (record.getLocalId() >= currentChat.getLocalId() && currentChat.getStatus() != 0){
                FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(record.getObjectId()
                        ,record.getLocalId()
                        ,0
                        ,record.getCreateUtime()
                        ,state
                        ,record.getContentType()
                        ,content
                        ,"");
            }
        } else {
            int type         = IdType.getType(record.getObjectId());
            // With no local contact, such as a stranger, the row is neither top nor ignored.
            ContactEntity friend = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(record.getObjectId());

            // The new row is stamped with the current time from DateHelper, while the update path
            // uses the record's create time.
            FtCenterController.getInstance().center.getDbCenter().cchatDb().insertCChat(record.getObjectId()
                    ,type
                    ,friend != null ? friend.getIsTop() : 0
                    ,friend != null ? friend.getIsIgnore() : 0
                    ,record.getLocalId()
                    ,0
                    ,DateHelper.curUtime()
                    ,state
                    ,record.getContentType()
                    ,content
                    ,"");
        }
    }
}
