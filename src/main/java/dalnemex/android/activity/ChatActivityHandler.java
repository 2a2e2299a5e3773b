/*
 * Handler for ChatActivity's messages. Every message first closes the loading dialog if it is
 * showing, then msg.what picks the action.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.view.View;

import ft.core.task.chat.UploadEmojiTask;
import dalnemex.android.tool.ToastHelper;

class ChatActivityHandler extends Handler {
    final ChatActivity activity;


    ChatActivityHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);

        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case 1: {
                // For what 1, obj is the error text, which is shown as a toast.
                String errorMessage = (String) msg.obj;
                new ToastHelper(activity, errorMessage).show();
                break;
            }
            case 2: {
                // For what 2, obj is the UploadEmojiTask, and it is passed to addEmojiItem
                // together with arg1.
                UploadEmojiTask task = (UploadEmojiTask) msg.obj;
                this.activity.addEmojiItem(msg.arg1, task);
                break;
            }
            case 3: {
                // For what 3, an arg1 of 1 loads group 1 with arg2 and shows the panel, and any
                // other arg1 hides it. Any other what value only closes the dialog.
                if (msg.arg1 == 1) {
                    this.activity.expressionView.loadGroup(1, this.activity.isSending, msg.arg2);
                    this.activity.expressionView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.expressionView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

}
