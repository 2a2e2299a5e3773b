/*
 * Reports UpdatePhotosTask outcomes to the guide handler. Status 200 sends the empty message 1 so
 * the guide continues to loadFriends. Any other status or an exception sends what 0 with the
 * task's file map, so GuidePlayHandler toasts and uploads that map again.
 */
package dalnemex.android.activity;

import android.os.Message;

import com.umeng.analytics.MobclickAgent;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.UpdatePhotosTask;

import dalnemex.android.application.MyApplication;

class PhotoUploadCallback extends TaskCallback {
	private final GuidePlayActivity activity;
	Message message = Message.obtain();

	PhotoUploadCallback(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleError((UpdatePhotosTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((UpdatePhotosTask) task);
	}

	public void handleResult(UpdatePhotosTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			activity.handler.sendEmptyMessage(1);
		} else {
			message.what = 0;
			message.obj = task.getFileMap();
			activity.handler.sendMessage(message);
		}
	}

	public void handleError(UpdatePhotosTask task, Exception e) {
		// The exception goes to analytics before the retry message is posted.
		MobclickAgent.reportError(MyApplication.appContext, e);
		message = Message.obtain();
		message.what = 0;
		message.obj = task.getFileMap();
		activity.handler.sendMessage(message);
	}

}
