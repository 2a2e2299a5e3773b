/*
 * Rebuilds the local friend data from the full friend list. On status 200 it clears the friend
 * details, upserts every returned user, inserts each friend detail, and resets the contacts that
 * are no longer in the list. It then reloads the friend map and the detail list onto the task.
 */
package ft.core.task.friend;

import ft.bean.other.FriendDetailBean;
import ft.bean.other.UserDetailBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.task.JsonHttpTask;

import java.util.List;
import java.util.Map;

public class GetFriendsTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter = null;
	public GetFriendsTask$Callback(FtDbCenter center) {
		dbCenter = center;
	}
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetFriendsTask)task);
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetFriendsTask)task, e);
	}
	
	public void onResult(GetFriendsTask task) {
		if(task.resp.getStatus()!=200) return;
		// Clearing first means the friend-detail table afterwards holds exactly the friends in
		// this reply.
		dbCenter.deleteAllFd();
		// A snapshot of the friends taken before any writes. Each uid still returned is removed
		// from it below, so the uids left over are the ones the server dropped.
		Map<Long, ContactEntity> map = dbCenter.searchAllFriends();
		for(UserDetailBean ud : (List<UserDetailBean>) task.resp.getUsers()) {
			dbCenter.upsertContact(ud);
			dbCenter.upsertUd(ud);
		}
		for(FriendDetailBean fd : (List<FriendDetailBean>) task.resp.getFriends()) {
			dbCenter.insertFd(fd);
			dbCenter.updateContactFd(fd);
			// For example, if the stored friends are 1, 2 and 3 and the reply lists 1 and 3, only
			// uid 2 is left in the map.
			map.remove(fd.getToUid());
		}
		// The uids left over get level 0 and grade -1000000.
		for(long uid : map.keySet()) {
			//不再是好友
			dbCenter.updateContactFd(uid, 0, -1000000, null);
		}
		// Both results are read back from the database after the writes, so they show the stored
		// state, not the raw reply.
		task.contactMap = dbCenter.searchAllFriends();
		task.fds = dbCenter.searchAllFds();
	}
	
	public void onError(GetFriendsTask task, Exception e) {
		
	}
}
