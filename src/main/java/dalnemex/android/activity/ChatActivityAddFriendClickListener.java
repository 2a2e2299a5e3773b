/*
 * Add-friend button in the chat screen. When a contact is loaded, it either asks for confirmation
 * in a two-button dialog or, once today's friend-request quota is used up, shows a toast.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.tool.ToastHelper;

class ChatActivityAddFriendClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActivityAddFriendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a contact the click does nothing. The remaining quota is the day limit from
        // getInfo minus today's count in friendDb: a limit of 20 with 19 sent leaves 1 and shows
        // the dialog, while 20 sent leaves 0 and shows the toast.
        if (null != this.activity.contact) {

            //剩余数量大于0则加好友
            if (FtCenterController.getInstance().center.getDbCenter().getInfo().getAddDayLimit() - FtCenterController.getInstance().center.getDbCenter().friendDb().searchTodayNum() > 0) {
                // The dialog is built once and reused across clicks.
                if (this.activity.notifyDialog == null)
                    this.activity.notifyDialog = new TwoButtonDialog(this.activity, R.style.dialog);
                this.activity.notifyDialog.show();
                this.activity.notifyDialog.setTitle(this.activity.getResources().getString(R.string.add_friend));
                // The cancel button is wired to ChatDialogDismissClick.
                this.activity.notifyDialog.setOnCancelClickListener(new ChatDialogDismissClick(this));
            } else {
                //否则提示用户当天上限了
                new ToastHelper(ChatActivityAddFriendClickListener.this.activity, ChatActivityAddFriendClickListener.this.activity.getResources().getString(R.string.contact_add_count)).show();
            }
        }

    }

}
