package dalnemex.android.fragment;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetFollowTopicsTask;

import java.util.ArrayList;

import dalnemex.android.item.TopicItem;

/**
 * 关注话题返回处理
 */
class TribeFocusFollowCallback extends TaskCallback {
	
	/**
	 * Passes the result of loading followed topics to TribeFocusHandler. Codes 0 and 1 match its
	 * switch.
	 */
	final TribeFocusFragment fragment;
	
	Message message = Message.obtain();

	TribeFocusFollowCallback(TribeFocusFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleFollowTopicsError((GetFollowTopicsTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleFollowTopics((GetFollowTopicsTask) task);
	}

	/**
	 * 任务返回结果时执行，根据状态码通知Handler
	 */
	public void handleFollowTopics(GetFollowTopicsTask task) {
		message = Message.obtain();
		// Only status 200 builds a topic list (code 0). Any other status sends the response
		// message to be shown as a toast (code 1).
		if (task.getRespStatus() == 200) {
			ArrayList<TopicItem> items = fragment.collectNewTopics();
			message.obj = items;
			message.what = 0;
			fragment.handler.sendMessage(message);
		} else {
			message.obj = task.getRespMsg();
			message.what = 1;
			fragment.handler.sendMessage(message);
		}
	}

	public void handleFollowTopicsError(GetFollowTopicsTask task, Exception e) {
		Log.e("TribeFocusFragment", e.toString(), e);
		message = Message.obtain();
		// Errors use the same code 1 path, with whatever message the task holds.
		message.obj = task.getRespMsg();
		message.what = 1;
		fragment.handler.sendMessage(message);

	}
}
