/*
 * Main-thread handler that applies expression upload and delete results to the editor grid. Every
 * message first hides the progress dialog if it is showing. Code 1 toasts the String in obj, code
 * 2 removes the adapter item at arg1, and code 3 appends a new item for the Long image id in obj.
 * Other codes only hide the dialog.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import dalnemex.android.model.EmojiItem;
import dalnemex.android.tool.ToastHelper;

class EditMyExpressionHandler extends Handler {
    final EditMyExpressionActivity activity;

    EditMyExpressionHandler(EditMyExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 隐藏dialog
        if (activity.progressDialog != null
                && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 1:
                String error = (String) msg.obj;
                new ToastHelper(activity, error).showToast();
                break;
            case 2:
                // 删除表情
                activity.emojiAdapter.removeItem(msg.arg1);
                activity.emojiAdapter.notifyDataSetChanged();
                break;
            case 3:
                // 添加表情
                long emojiId = (Long) msg.obj;
                activity.emojiAdapter.addItem(new EmojiItem(emojiId, 1L, 0));
                activity.emojiAdapter.notifyDataSetChanged();
                break;
        }
    }
};
