/*
 * After a 200 reply to a GetInfoBatchTask, upserts each returned user both as a contact and
 * through upsertUd. The stored results are collected in the task's contacts and users lists.
 */
package ft.core.task.user;

import ft.bean.other.UserDetailBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

import java.util.LinkedList;
import java.util.List;

public class GetInfoBatchTask$Callback extends TaskCallback
{
	private FtDbCenter dbCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e)
	{
		onError((GetInfoBatchTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task)
	{
		onResult((GetInfoBatchTask)task);
	}

	public GetInfoBatchTask$Callback(FtDbCenter dbCenter)
	{
		this.dbCenter = dbCenter;
	}

	@SuppressWarnings("unchecked")
	public void onResult(GetInfoBatchTask task)
	{
		if (task.resp.getStatus() != 200)
			return;
		
		// Fresh lists are made on every result, so both follow the response order and have equal
		// length; on any non-200 status they stay null.
		task.contacts = new LinkedList();
		task.users = new LinkedList();
		for (UserDetailBean user : (List<UserDetailBean>)task.resp.getUsers())
		{
			task.contacts.add(dbCenter.upsertContact(user));
			task.users.add(dbCenter.upsertUd(user));
		}
	}

	public void onError(GetInfoBatchTask task, Exception e)
	{
	}

}
