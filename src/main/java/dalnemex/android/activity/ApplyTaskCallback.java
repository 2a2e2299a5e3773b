/*
 * Turns the outcome of an ApplyLordTask into messages on the kingOfAgentActivity handler. A 200
 * response status sends code 0 and any other status sends code 2. An exception sends code 1
 * carrying the task's response message. The casts throw ClassCastException if a different task
 * type arrives.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.ApplyLordTask;

/**
 * 申请回调
 */
class ApplyTaskCallback extends TaskCallback {
    final kingOfAgentActivity activity;
    /**
     * Obtained once at construction; only handleApplyError fills it in and sends it.
     */
    Message message = Message.obtain();

    ApplyTaskCallback(kingOfAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleApplyError((ApplyLordTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        ApplyLordTask t = (ApplyLordTask) task;
        handleApplyResult(t);
    }

    /**
     * 处理申请返回结果
     */
    public void handleApplyResult(ApplyLordTask task) {
        if (task.getRespStatus() == 200) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

    /**
     * 处理申请返回异常信息
     */
    public void handleApplyError(ApplyLordTask task, Exception e) {
        Log.e("kingOfAgentActivity", e.toString(), e);
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }

}
