/*
 * On a status-200 reply, upserts the listed users' contact info and then rebuilds all local groups
 * and members from the returned group details.
 */
package ft.core.task.chat;

import ft.bean.friend.GroupMemberBean;
import ft.bean.other.GroupDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;

import java.util.List;

public class GetGroupsTask$Callback extends TaskCallback<GetGroupsTask> {
	private FtDbCenter dbCenter;

	public GetGroupsTask$Callback(final FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(GetGroupsTask task) {
		if (task.resp.getStatus() != 200)
			return;

		for (SimpleInfoBean sinfo : (List<SimpleInfoBean>) task.resp.getSinfos()) {
			dbCenter.upsertContact(sinfo);
		}
		// Both tables are cleared before they are refilled, so a group or member missing from the
		// reply is gone locally afterwards. That is also why plain inserts are enough below.
		dbCenter.deleteAllGroups();
		dbCenter.deleteAllMembers();
		for (GroupDetailBean detail : (List<GroupDetailBean>) task.resp.getGroups()) {
			dbCenter.upsertContact(detail);
			for (GroupMemberBean member : (List<GroupMemberBean>) detail.getMembers()) {
				dbCenter.insertMember(member);
			}
		}
	}

	@Override
	public void onError(GetGroupsTask task, Exception e) {

	}

}
