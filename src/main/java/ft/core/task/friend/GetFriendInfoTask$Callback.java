/*
 * On status 200, writes the returned user into both the contact and the user-detail data, stores
 * the friend detail, and copies it onto the contact. Failed replies and exceptions are ignored.
 */
package ft.core.task.friend;

import ft.bean.other.FriendDetailBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class GetFriendInfoTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter = null;
	public GetFriendInfoTask$Callback(FtDbCenter center) {
		dbCenter = center;
	}
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetFriendInfoTask)task);
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetFriendInfoTask)task, e);
	}
	
	public void onResult(GetFriendInfoTask task) {
		if(task.resp.getStatus()!=200) return;
		// The same user bean is upserted into two stores: the contact and the user detail.
		dbCenter.upsertContact(task.resp.getUser());
		dbCenter.upsertUd(task.resp.getUser());
		FriendDetailBean fb = task.resp.getFriend();
		// The friend detail is stored before updateContactFd copies its values onto the contact.
		dbCenter.upsertFd(fb);
		dbCenter.updateContactFd(fb);
	}
	
	public void onError(GetFriendInfoTask task, Exception e) {
		
	}
}
