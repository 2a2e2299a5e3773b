/*
 * Resend action for a failed chat record. It finds the local file the record needs, marks the
 * record as status 0 in both the row view and the database, and hands it to ChatController with
 * the contact's objectId.
 */
package dalnemex.android.activity;

import android.view.View;

import ft.bean.file.ImageBean;
import ft.core.entity.chat.ChatRecordEntity;
import dalnemex.android.component.ChatRecordItem;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;

import java.io.File;

class ChatRetryClickListener implements View.OnClickListener {
    final ChatEmojiSendCallback parent;
    private final ChatRecordEntity entity;
    private final ChatRecordItem chatView;
    private final int position;

    ChatRetryClickListener(ChatEmojiSendCallback parent, ChatRecordEntity entity, ChatRecordItem chatView, int position) {
        this.parent = parent;
        this.entity = entity;
        this.chatView = chatView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = null;
        // Types 2 and 51 use the source-size chat image and type 3 uses the chat audio file. Any
        // other type is dispatched with a null file.
        switch (this.entity.getContentType()) {
            case 2:
                file = FtCenterController.getInstance().center.getFileCenter().getChatImageFile(this.entity.getFileName(), ImageBean.ImageType.SOURCE);
                break;
            case 3:
                file = FtCenterController.getInstance().center.getFileCenter().getChatAudioFile(this.entity.getFileName());
                break;
            case 51:
                file = FtCenterController.getInstance().center.getFileCenter().getChatImageFile(this.entity.getFileName(), ImageBean.ImageType.SOURCE);
                break;
        }

        this.chatView.setRecordStatus(0);
        // The database row is found by the view's record localId, not by the entity.
        FtCenterController.getInstance().center.getDbCenter().chatDb().updateChatStatusLId(this.chatView.getRecord().getLocalId(), 0);
        ChatController.getInstance().dispatchByType(this.entity, this.position, file, this.parent.activity.contact.getObjectId());

        // notifyDialog is the one opened by ChatEmojiSendCallback. notifyDataSetChanged then
        // redraws the row with its new status.
        this.parent.activity.notifyDialog.dismiss();
        this.parent.activity.chatAdapter.notifyDataSetChanged();
    }

}
