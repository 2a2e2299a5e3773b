/*
 * On a status-200 reply, upserts the listed users' contact info and the group itself, then
 * replaces that one group's members with the returned list.
 */
package ft.core.task.chat;

import ft.bean.friend.GroupMemberBean;
import ft.bean.other.GroupDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;

import java.util.List;

public class GetMembersTask$Callback extends TaskCallback<GetMembersTask> {
	private FtDbCenter dbCenter;

	public GetMembersTask$Callback(final FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(final GetMembersTask task) {
		if (task.resp.getStatus() != 200)
			return;

		for (SimpleInfoBean sinfo : (List<SimpleInfoBean>) task.resp.getSinfos()) {
			dbCenter.upsertContact(sinfo);
		}
		GroupDetailBean detail = task.resp.getGroup();
		dbCenter.upsertContact(detail);
		// Only this group's members are cleared first, so members no longer returned are removed
		// and the inserts below start from an empty set for the group.
		dbCenter.deleteMembersGId(detail.getGroupId());
		for (GroupMemberBean member : (List<GroupMemberBean>) detail.getMembers()) {
			dbCenter.insertMember(member);
		}
	}

	@Override
	public void onError(GetMembersTask task, Exception e) {

	}

}
