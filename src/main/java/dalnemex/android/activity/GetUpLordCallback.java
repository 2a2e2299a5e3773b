/*
 * Receives the result of the request to raise a lord in a tribe and reports it to the lord
 * screen's handler. Success reloads the tribe and sends code 4. A server refusal or a failed
 * request sends code 1 with the server message.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetUpLordTask;

import dalnemex.android.chat.FtCenterController;

class GetUpLordCallback extends TaskCallback {
    final kingOfAgentActivity activity;
    /**
     * Replaced before each send, so every send gets a fresh Message; a Message handed to a Handler
     * belongs to its queue and cannot be sent again.
     */
    Message message;

    GetUpLordCallback(kingOfAgentActivity activity) {
        this.message = Message.obtain();
        this.activity = activity;
    }

    @Override // ft.core.TaskCallback
    public void onError(JsonHttpTask tk, Exception e) {
        onGetUpLordError((GetUpLordTask) tk, e);
    }

    @Override // ft.core.TaskCallback
    public void onResult(JsonHttpTask tk) {
        onGetUpLordResult((GetUpLordTask) tk);
    }

    public void onGetUpLordResult(GetUpLordTask tk) {
        this.message = Message.obtain();
        if (tk.getRespStatus() == 200) {
            // Reloads the tribe from the local database by the current tribe id, so the screen
            // redraws from the updated record.
            this.activity.tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb().searchTribe(this.activity.tribe.getTribeId());
            this.activity.handler.sendEmptyMessage(4);
            return;
        }
        this.message.what = 1;
        this.message.obj = tk.getRespMsg();
        this.activity.handler.sendMessage(this.message);
    }

    public void onGetUpLordError(GetUpLordTask tk, Exception e) {
        Log.e("kingOfAgentActivity", e.toString(), e);
        this.message = Message.obtain();
        this.message.what = 1;
        // This is the task's response message even on failure, so the toast shows whatever the
        // task holds.
        this.message.obj = tk.getRespMsg();
        this.activity.handler.sendMessage(this.message);
    }
}
