/*
 * Reports the invitation-code fetch to MyInvitationCodeActivity's handler, with codes the other
 * way round from the callbacks beside it. what 1 carries the whole task on status 200, and what 0
 * carries the response text on any other status or on an exception. MyInvitationCodeHandler reads
 * exactly these two codes, so changing one side means changing the other.
 */
package dalnemex.android.activity;

import android.os.Message;

import ft.common.ALog;
import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.invitation.GetInvitationCodesTask;

class InvitationCodesTaskCallback extends TaskCallback {
    InvitationCodesTaskCallback(MyInvitationCodeActivity outerInstance) {
        // Replaced by a fresh Message for every outcome reported.
        message = Message.obtain();
        activity = outerInstance;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleFailure((GetInvitationCodesTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleSuccess((GetInvitationCodesTask) task);
    }

    public void handleSuccess(GetInvitationCodesTask task) {
        message = Message.obtain();
        if (task.getRespStatus() == 200) {
            message.what = 1;
            // The task itself is posted so that the handler can hand it to onCodesLoaded, which
            // reads the loaded codes from it.
            message.obj = task;
            activity.handler.sendMessage(message);
        } else {
            // A non-200 response is logged with the server text before that same text goes to the
            // handler to be shown.
            ALog.log(2, "MyInvitationCodeActivity", task.getRespMsg());
            message.what = 0;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleFailure(GetInvitationCodesTask task, Exception e) {
        ALog.log(2, "MyInvitationCodeActivity", e.toString(), e);
        message = Message.obtain();
        message.what = 0;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }

    Message message;
    final MyInvitationCodeActivity activity;
}
