/*
 * Handles result messages for the appeal screen. Every message first dismisses the loading dialog
 * if it is showing. Code 0 shows msg.obj as a toast, and code 1 shows the success text and closes
 * the top activity.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.tool.ToastHelper;

/**
 * 页面用与处理消息的Handler
 */
class AppealHandler extends Handler {
    final AppealActivity activity;

    AppealHandler(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 0:
                // Code 0 expects msg.obj to be a String; any other type makes this cast throw
                // ClassCastException.
                String message = (String) msg.obj;
                ToastHelper toastHelper = new ToastHelper(MyApplication.appContext, message);
                toastHelper.show();
                break;
            case 1:
                ToastHelper toast = new ToastHelper(MyApplication.appContext, activity.getString(R.string.appeal_successfully));
                toast.show();
                ActivityStack.getInstance().finishTop();
                break;
        }
    }
}
