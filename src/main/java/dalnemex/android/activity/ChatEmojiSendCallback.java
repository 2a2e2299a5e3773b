/*
 * Record callback that offers to resend a failed chat message. It shows the shared notifyDialog
 * with the error text and binds its cancel button to a ChatRetryClickListener that holds the
 * record, its row view and its list position.
 */
package dalnemex.android.activity;

import ft.core.entity.chat.ChatRecordEntity;
import dalnemex.android.R;
import dalnemex.android.component.ChatRecordItem;
import dalnemex.android.component.RecordCallback;
import dalnemex.android.dialog.TwoButtonDialog;

class ChatEmojiSendCallback implements RecordCallback {
    final ChatActivity activity;
    private final ChatRecordItem chatView;
    private final int position;

    ChatEmojiSendCallback(ChatActivity activity, ChatRecordItem chatView, int position) {
        this.activity = activity;
        this.chatView = chatView;
        this.position = position;
    }

    @Override
    public void onRecord(ChatRecordEntity entity) {
        // The dialog is built once and shared with other chat prompts, such as the add-friend
        // confirmation.
        if (this.activity.notifyDialog == null)
            this.activity.notifyDialog = new TwoButtonDialog(this.activity, R.style.dialog);
        this.activity.notifyDialog.show();
        this.activity.notifyDialog.setTitle(this.activity.getResources().getString(R.string.chat_error_message));
        this.activity.notifyDialog.setOnCancelClickListener(new ChatRetryClickListener(this, entity, this.chatView, this.position));
    }
}
