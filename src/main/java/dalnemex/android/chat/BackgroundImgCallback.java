/*
 * Reports the result of an UpdateBackgroundImgTask for ChatController by showing a toast with the
 * task's response message when something went wrong. Both callbacks cast the generic task to
 * UpdateBackgroundImgTask, so this callback must only be attached to tasks of that type, or the
 * cast throws ClassCastException.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.UpdateBackgroundImgTask;

import android.util.Log;

import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

/**
 * 更换背景图
 * Change background
 */
class BackgroundImgCallback extends TaskCallback {
    /**
     * Owning controller, kept for the caller but not read by any method in this class.
     */
    final ChatController outer;

    BackgroundImgCallback(ChatController outer) {
        this.outer = outer;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        UpdateBackgroundImgTask updateBackgroundImgTask = (UpdateBackgroundImgTask) task;
        showError(updateBackgroundImgTask, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        UpdateBackgroundImgTask updateBackgroundImgTask = (UpdateBackgroundImgTask) task;
        showResult(updateBackgroundImgTask);
    }

    /**
     * 结果处理
     * Result processing
     * @param updateBackgroundImgTask 任务
     *                                Task
     */
    public void showResult(UpdateBackgroundImgTask updateBackgroundImgTask) {
        // Only a non-200 status shows a toast; a 200 response ends here with no visible change.
        if (updateBackgroundImgTask.getRespStatus() != 200) {
            new ToastHelper(MyApplication.appContext, updateBackgroundImgTask.getRespMsg()).show();
            return;
        }
    }

    /**
     * 错误处理
     * Error handling
     * @param updateBackgroundImgTask 任务
     *                                Task
     * @param e 错误
     *          error
     */
    public void showError(UpdateBackgroundImgTask updateBackgroundImgTask, Exception e) {
        // The exception is logged; the toast shows the task's response message.
        Log.e("BackgroundImgCallback", "Background image update failed", e);
        new ToastHelper(MyApplication.appContext, updateBackgroundImgTask.getRespMsg()).show();
    }
}
