/*
 * Chooses the screen that follows a photo fetch and hands that screen's Intent to
 * MessageCodeActivity's handler as what 3. With status 200, the photo list and contact map go into
 * the Intent, which targets SettingPersonalInfoActivity when the list is empty and
 * AvaterSelectActivity otherwise. A non-200 status goes to handleFailure as an Exception carrying
 * the response message, so each outcome ends in what 3.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.GetPhotosTask;

import java.io.Serializable;

import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;

class GetPhotosCallback extends TaskCallback {
	final MessageCodeActivity activity;

	GetPhotosCallback(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((GetPhotosTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((GetPhotosTask) task);
	}

	public void handleResult(GetPhotosTask task) {
		Message msg = Message.obtain();
		// Any other status goes on as an error does.
		if (task.getRespStatus() == 200) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();

			// 如果没有头像的话跳转到个人信息界面
			if (task.getPhoto().size() == 0) {
				intent.setClass(activity, SettingPersonalInfoActivity.class);
				bundle.putBoolean("isPerson", true);
			} else {
				intent.setClass(activity, AvaterSelectActivity.class);
				bundle.putInt("typt", 1);
			}
			// Both extras are cast to Serializable, so the task's list and map must be
			// serializable types or the cast throws.
			bundle.putSerializable("list", (Serializable) task.getPhoto());
			bundle.putSerializable("map", (Serializable) task.getContactMap());
			intent.putExtras(bundle);
			msg.what = 3;
			msg.obj = intent;
			// 调取数据，但不处理
			FtCenterController.getInstance().center.getData();
			MyApplication myApplication = (MyApplication) activity
					.getApplication();
			// Only the success path marks the application idle; handleFailure leaves that state as
			// it was.
			myApplication.setIdle(true);
			activity.handler.sendMessage(msg);
		} else {
			handleFailure(task, new Exception(task.getRespMsg()));
		}
	}

	public void handleFailure(GetPhotosTask task, Exception ex) {
		Log.e("MessageCode", ex.toString());
		Message msg = Message.obtain();
		// Falls back to the personal-info screen with isPerson set to true, the same target a
		// successful fetch with no photos gets.
		Intent intent = new Intent(activity, SettingPersonalInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isPerson", true);
		intent.putExtras(bundle);
		msg.what = 3;
		msg.obj = intent;
		// 调取数据，但不处理
		FtCenterController.getInstance().center.getData();
		activity.handler.sendMessage(msg);
	}
}
