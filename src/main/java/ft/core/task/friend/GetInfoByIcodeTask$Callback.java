/*
 * On status 200, upserts the returned user as a contact, keeps that contact on the task, and also
 * writes the user detail. Failed replies and exceptions leave the task's contact null.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class GetInfoByIcodeTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter = null;
	public GetInfoByIcodeTask$Callback(FtDbCenter center) {
		dbCenter = center;
	}
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetInfoByIcodeTask)task);
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetInfoByIcodeTask)task, e);
	}
	
	public void onResult(GetInfoByIcodeTask task) {
		if(task.resp.getStatus()!=200) return;
		// The entity returned by upsertContact becomes the result that getContact reads.
		task.contact = dbCenter.upsertContact(task.resp.getUser());
		dbCenter.upsertUd(task.resp.getUser());
	}
	
	public void onError(GetInfoByIcodeTask task, Exception e) {
		
	}
}
