/*
 * On a 200 reply to a DeletePhotoTask, writes the photo the server reports as current into the
 * stored contact for the task's uid. Other statuses and errors change nothing.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class DeletePhotoTask$Callback extends TaskCallback
{
	private FtDbCenter dbCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e)
	{
		onError((DeletePhotoTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task)
	{
		onResult((DeletePhotoTask)task);
	}

	public DeletePhotoTask$Callback(FtDbCenter dbCenter)
	{
		this.dbCenter = dbCenter;
	}

	public void onResult(DeletePhotoTask task)
	{
		if (task.resp.getStatus() != 200)
			return;
		
		dbCenter.updateContactUd(task.uid, null, task.resp.getCurPhoto(), null);
	}

	public void onError(DeletePhotoTask task, Exception e)
	{
	}

}
