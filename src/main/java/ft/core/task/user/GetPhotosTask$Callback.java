/*
 * On a 200 reply to a GetPhotosTask, builds the task's contactMap from the returned infos, keyed
 * by uid, without touching the database.
 */
package ft.core.task.user;

import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.task.JsonHttpTask;

import java.util.HashMap;
import java.util.List;

public class GetPhotosTask$Callback extends TaskCallback
{
	@Override
	public void onError(JsonHttpTask task, Exception e)
	{
		onError((GetPhotosTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task)
	{
		onResult((GetPhotosTask)task);
	}

	public GetPhotosTask$Callback(FtDbCenter dbCenter)
	{
	}

	@SuppressWarnings("unchecked")
	public void onResult(GetPhotosTask task)
	{
		if (task.resp.getStatus() != 200)
			return;
		
		// Each info becomes a ContactEntity made with an empty two-element String array. A uid
		// that appears twice keeps only its last entry, because HashMap.put replaces the earlier
		// one.
		task.contactMap = new HashMap();
		for (SimpleInfoBean info : (List<SimpleInfoBean>)task.resp.getInfos())
			task.contactMap.put(info.getUid(), new ContactEntity(info, new String[2]));
	}

	public void onError(GetPhotosTask task, Exception e)
	{
	}

}
