/*
 * On a 200 reply to a GetInfoTask, stores the returned user as a contact and through upsertUd.
 * Both stored entities are kept on the task for its getters.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class GetInfoTask$Callback extends TaskCallback
{
	private FtDbCenter dbCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e)
	{
		onError((GetInfoTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task)
	{
		onResult((GetInfoTask)task);
	}

	public GetInfoTask$Callback(FtDbCenter dbCenter)
	{
		this.dbCenter = dbCenter;
	}

	public void onResult(GetInfoTask task)
	{
		if (task.resp.getStatus() != 200)
			return;
		
		task.contact = dbCenter.upsertContact(task.resp.getUser());
		task.user = dbCenter.upsertUd(task.resp.getUser());
	}

	public void onError(GetInfoTask task, Exception e)
	{
	}

}
