/*
 * After a status-200 reply, deletes the local rows for the image ids the task sent, in one
 * deleteEmojis call.
 */
package ft.core.task.chat;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;

public class DeleteEmojisTask$Callback extends TaskCallback<DeleteEmojisTask> {
	private FtDbCenter dbCenter;

	public DeleteEmojisTask$Callback(final FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(final DeleteEmojisTask task) {
		if (task.resp.getStatus() != 200)
			return;

		dbCenter.deleteEmojis(task.imageIds);
	}

	@Override
	public void onError(DeleteEmojisTask task, Exception e) {

	}

}
