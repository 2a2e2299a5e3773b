/*
 * Main-thread handler for the username save result. Any message first hides the progress dialog if
 * it is showing. Code 0 returns the saved name from obj as the "result" extra with RESULT_OK and
 * closes the top activity. Code 1 toasts the error text using the application context, and code 2
 * shows the user_name_exits notice.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import dalnemex.android.R;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.tool.ToastHelper;

class EditTaTaNumberHandler extends Handler {
    // 执行保存操作的结果
    final EditTaTaNumberActivity activity;

    EditTaTaNumberHandler(EditTaTaNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 隐藏dialog
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("result", (String) msg.obj);
                activity.setResult(Activity.RESULT_OK, intent);
                ActivityStack.getInstance().finishTop();
                break;
            case 1:
                String error = (String) msg.obj;
                ToastHelper helper = new ToastHelper(activity.getApplicationContext(), error);
                helper.showToast();
                break;
            case 2: {
                // The notice reuses one TwoButtonDialog, created lazily, and its buttons are
                // hidden after it is shown.
                if (activity.dialog == null) {
                    activity.dialog = new TwoButtonDialog(activity, R.style.generalDialog);
                }
                activity.dialog.show();
                activity.dialog.hideButtons();
                activity.dialog.setTitle(activity.getResources().getString(R.string.user_name_exits));
                break;
            }
        }
    }
}
