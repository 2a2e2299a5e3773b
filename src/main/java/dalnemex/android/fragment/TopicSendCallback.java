package dalnemex.android.fragment;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.SendTopicTask;

import dalnemex.android.item.TopicItem;

/**
 * Reports the result of sending a topic to the fragment's handler, with the topic item as obj.
 */
class TopicSendCallback extends TaskCallback {
	
	final PersonTribeFragment fragment;
	
	private final TopicItem  item;

	TopicSendCallback(PersonTribeFragment fragment,TopicItem item){
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onSendFailed((SendTopicTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onSendSucceeded((SendTopicTask)task);
	}

	/**
	 * 向Handler发送消息告知发送结果
	 */
	public void onSendSucceeded(SendTopicTask task) {
		Message message = Message.obtain();
		message.obj = item;
		// Only status 200 counts as success (what 3). Any other status is reported as a failure
		// (what 4), the same as an exception.
		if (task.getRespStatus() == 200) {
			message.what = 3;
		} else {
			message.what = 4;
		}
		fragment.handler.sendMessage(message);
	}

	/**
	 * 向Handler发送消息告知发送失败
	 */
	public void onSendFailed(SendTopicTask task, Exception e) {
		// The exception is logged and then reported with the same code as a non-200 reply.
		Log.e("PersonTribeFragment", e.toString(), e);
		Message message = Message.obtain();
		message.obj = item;
		message.what = 4;
		fragment.handler.sendMessage(message);

	}
}
