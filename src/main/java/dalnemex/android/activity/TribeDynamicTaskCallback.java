/*
 * Reports the tribe-dynamic request to PersonInformationActivity's handler. Status 200 posts an
 * empty what 4, and the handler then reads the tribe and its latest topic from the local database.
 * Any other status, or an exception, posts what 1 with the response text for a toast.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetTribeDynamicTask;

class TribeDynamicTaskCallback extends TaskCallback {
    TribeDynamicTaskCallback(PersonInformationActivity outerInstance) {
        // Replaced by a fresh Message for every outcome reported.
        message = Message.obtain();
        activity = outerInstance;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleFailure((GetTribeDynamicTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleSuccess((GetTribeDynamicTask) task);
    }

    public void handleSuccess(GetTribeDynamicTask task) {
        message = Message.obtain();
        // No data travels in the what 4 message. The handler's case 4 reads the tribe and the
        // topics from the local database.
        if (task.getRespStatus() == 200) activity.handler.sendEmptyMessage(4);
        else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleFailure(GetTribeDynamicTask task, Exception e) {
        Log.e("PersonInformationActivity", e.toString(), e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }

    Message message;
    final PersonInformationActivity activity;
}
