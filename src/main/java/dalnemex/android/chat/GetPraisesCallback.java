/*
 * Receives the result of a praise fetch and forwards it to TribeManager, either as the counts of
 * removed and added praises or as the response message, tagged each time with this callback's
 * tribe and topic ids plus the topic id the task reports.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetPraisesTask;

class GetPraisesCallback extends TaskCallback {

	final TribeManager owner;
	private final long tribeId;
	private final long topicId;

	GetPraisesCallback(TribeManager owner, long tribeId, long topicId) {
		super();
		this.owner = owner;
		this.tribeId = tribeId;
		this.topicId = topicId;
	}

	@Override
	public void onError(JsonHttpTask task, Exception exception) {
		handlePraisesError((GetPraisesTask) task, exception);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handlePraisesResult((GetPraisesTask) task);
	}

	public void handlePraisesResult(GetPraisesTask task) {
		if (task.getRespStatus() == 200) {
			// Only the list sizes go onward, so 2 removed and 3 added praises arrive as the
			// numbers 2 and 3.
			this.owner.postPraiseUpdate(this.tribeId, this.topicId, task.getTopicId(), task.getRemovePraises().size(),
					task.getAddPraises().size());
		} else {
			this.owner.postPraiseError(this.tribeId, this.topicId, task.getTopicId(), task.getRespMsg());
		}
	}

	public void handlePraisesError(GetPraisesTask task, Exception exception) {
		// The exception is ignored, and the response message is reported exactly as for a non-200
		// status.
		this.owner.postPraiseError(this.tribeId, this.topicId, task.getTopicId(), task.getRespMsg());
	}
}
