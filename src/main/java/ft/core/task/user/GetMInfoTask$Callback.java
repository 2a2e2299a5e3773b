/*
 * Handles a 200 reply to a GetMInfoTask by inserting the returned auth and data records. It then
 * merges info and data into one UserDetailBean that is upserted as a contact and through upsertUd.
 */
package ft.core.task.user;

import ft.bean.other.UserDetailBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class GetMInfoTask$Callback extends TaskCallback
{
	private FtDbCenter dbCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e)
	{
		onError((GetMInfoTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task)
	{
		onResult((GetMInfoTask)task);
	}

	public GetMInfoTask$Callback(FtDbCenter dbCenter)
	{
		this.dbCenter = dbCenter;
	}

	public void onResult(GetMInfoTask task)
	{
		if (task.resp.getStatus() != 200)
			return;
		
		dbCenter.insertAuth(task.resp.getAuth());
		dbCenter.insertData(task.resp.getData());
		
		// The data is attached before the upserts, so the bean passed to both already carries it.
		UserDetailBean ud = new UserDetailBean(task.resp.getInfo());
		ud.setUserData(task.resp.getData());
		
		dbCenter.upsertContact(ud);
		dbCenter.upsertUd(ud);
	}

	public void onError(GetMInfoTask task, Exception e)
	{
	}

}
