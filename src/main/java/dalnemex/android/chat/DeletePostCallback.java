/*
 * Completes a post deletion: the HTTP task calls back through onResult or onError, each casts it
 * to DeletePostTask and reports to TribeManager with the post's tribe and topic ids, plus the
 * operator id on success or the server message on failure.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.entity.tribe.PostEntity;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.DeletePostTask;

class DeletePostCallback extends TaskCallback {

	final TribeManager owner;
	private final PostEntity post;
	private final long operatorId;

	DeletePostCallback(TribeManager owner, PostEntity post, long operatorId) {
		super();
		this.owner = owner;
		this.post = post;
		this.operatorId = operatorId;
	}

	@Override
	public void onError(JsonHttpTask task, Exception exception) {
		handleDeleteError((DeletePostTask) task, exception);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleDeleteResult((DeletePostTask) task);
	}

	public void handleDeleteResult(DeletePostTask task) {
		// Only status 200 counts as deleted; any other status, e.g. 403, sends the response
		// message to postPostError.
		if (task.getRespStatus() == 200) {
			this.owner.postPostDeleted(this.post.getTribeId(), this.post.getTopicId(), this.operatorId);
		} else {
			this.owner.postPostError(this.post.getTribeId(), this.post.getTopicId(), task.getRespMsg());
		}
	}

	public void handleDeleteError(DeletePostTask task, Exception exception) {
		// The exception goes unused, so this path reports the same way as a non-200 result.
		this.owner.postPostError(this.post.getTribeId(), this.post.getTopicId(), task.getRespMsg());
	}

}
