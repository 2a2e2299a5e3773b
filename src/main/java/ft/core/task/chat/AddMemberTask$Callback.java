/*
 * Writes the members returned by an add-member request into the local database, but only when the
 * reply status is 200; any other status and onError change nothing.
 */
package ft.core.task.chat;

import ft.bean.friend.GroupMemberBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;

import java.util.List;

public class AddMemberTask$Callback extends TaskCallback<AddMemberTask> {
	private FtDbCenter dbCenter;

	public AddMemberTask$Callback(final FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(AddMemberTask task) {
		if (task.resp.getStatus() != 200)
			return;

		List<GroupMemberBean> members = (List<GroupMemberBean>) task.resp.getMembers();
		// Upsert, not insert: the group's existing member rows are kept, so a returned member may
		// already be stored.
		for (GroupMemberBean member : members) {
			dbCenter.upsertMember(member);
		}
	}

	@Override
	public void onError(AddMemberTask task, Exception e) {

	}

}
