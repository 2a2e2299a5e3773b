/*
 * Removes the deleted emoji's local row once the server answers with status 200; other statuses
 * and errors leave the database untouched.
 */
package ft.core.task.chat;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;

public class DeleteEmojiTask$Callback extends TaskCallback<DeleteEmojiTask> {
	private FtDbCenter dbCenter;

	public DeleteEmojiTask$Callback(final FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(DeleteEmojiTask task) {
		if (task.resp.getStatus() != 200)
			return;

		dbCenter.deleteEmoji(task.imageId);
	}

	@Override
	public void onError(DeleteEmojiTask task, Exception e) {

	}

}
