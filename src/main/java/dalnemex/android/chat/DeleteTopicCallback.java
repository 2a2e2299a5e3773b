/*
 * Completes a topic deletion for TribeManager: success passes the task's tribe id and targetId to
 * postTopicDeleted, and any failure passes the response message and targetId to postTopicError.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.DeleteTopicTask;

class DeleteTopicCallback extends TaskCallback {

	final TribeManager owner;
	private final long targetId;

	DeleteTopicCallback(TribeManager owner, long targetId) {
		super();
		this.owner = owner;
		this.targetId = targetId;
	}

	@Override
	public void onError(JsonHttpTask task, Exception exception) {
		handleDeleteError((DeleteTopicTask) task, exception);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleDeleteResult((DeleteTopicTask) task);
	}

	public void handleDeleteResult(DeleteTopicTask task) {
		// Status 200 is the only success value.
		if (task.getRespStatus() == 200) {
			owner.postTopicDeleted(task.getTribeId(), targetId);
		} else {
			owner.postTopicError(task.getRespMsg(), targetId);
		}
	}

	public void handleDeleteError(DeleteTopicTask task, Exception exception) {
		// Transport errors and non-200 statuses take the same path, and the exception itself is
		// dropped.
		owner.postTopicError(task.getRespMsg(), targetId);
	}
}
