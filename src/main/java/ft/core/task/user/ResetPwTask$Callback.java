/*
 * After a 200 reply to a ResetPwTask, records in the database that a password is set by writing 1
 * to is_set_pw. Other statuses and errors change nothing.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class ResetPwTask$Callback extends TaskCallback
{
	private FtDbCenter dbCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e)
	{
		onError((ResetPwTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task)
	{
		onResult((ResetPwTask)task);
	}

	public ResetPwTask$Callback(FtDbCenter dbCenter)
	{
		this.dbCenter = dbCenter;
	}

	public void onResult(ResetPwTask task)
	{
		if (task.resp.getStatus() != 200)
			return;
		
		dbCenter.updateInfo("is_set_pw", 1);
	}

	public void onError(ResetPwTask task, Exception e)
	{
	}

}
