/*
 * Applies the results that InvitationCodesTaskCallback posts, on this handler's looper thread. It
 * first closes the loading dialog if it is showing. what 0 then shows the error text as a toast,
 * and what 1 hands the finished task to onCodesLoaded.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import ft.core.task.invitation.GetInvitationCodesTask;
import dalnemex.android.tool.ToastHelper;

class MyInvitationCodeHandler extends Handler {

    final MyInvitationCodeActivity activity;

    MyInvitationCodeHandler(MyInvitationCodeActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The dialog is dismissed for every message, unknown codes included, so no answer leaves
        // it on screen.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case 0: {
                String text = (String) msg.obj;
                ToastHelper toast = new ToastHelper(activity.getApplicationContext(), text);
                toast.show();
                break;
            }

            case 1:
                activity.onCodesLoaded((GetInvitationCodesTask) msg.obj);
                break;
        }
    }
}
