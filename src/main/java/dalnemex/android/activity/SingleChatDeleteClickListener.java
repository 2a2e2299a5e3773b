/*
 * Confirm action of the delete dialog: it deletes the chat with this contact and closes the
 * dialog.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.chat.ChatController;

class SingleChatDeleteClickListener implements View.OnClickListener {
    final SingleChatSettingActivity activity;

    SingleChatDeleteClickListener(SingleChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the contact's object id as the chat key.
        ChatController.deleteChat(this.activity.contact.getObjectId());
        this.activity.deleteDialog.dismiss();
    }
}
