/*
 * Main-thread handler for head editor results. Each message first hides the progress dialog if it
 * is showing. Code 1 toasts the String in obj, code 2 removes the extra item at arg1, and code 3
 * places an uploaded image id from obj into the grid.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import dalnemex.android.model.EmojiItem;
import dalnemex.android.tool.ToastHelper;

class EditMyHeadHandler extends Handler {
    final EditMyHeadActivity activity;

    EditMyHeadHandler(EditMyHeadActivity activity) {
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
                activity.headAdapter.removeExtraItem(msg.arg1);
                activity.headAdapter.notifyDataSetChanged();
                break;
            case 3:
                // 添加表情
                long emojiId = (Long) msg.obj;
                // arg1 is the slot captured at upload time. A value equal to the item count means
                // the add cell was used, so a new extra item is appended; a smaller value replaces
                // that item's image id, for example arg1 1 with 3 items updates item 1.
                if (msg.arg1 == activity.headAdapter.getItems().size()) {
                    activity.headAdapter.addExtraItem(new EmojiItem(emojiId, 2L, 0));
                } else {
                    activity.headAdapter.getItems().get(msg.arg1).setImageId(emojiId);
                }
                activity.headAdapter.notifyDataSetChanged();
                break;
        }
    }
}
