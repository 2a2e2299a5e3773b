/*
 * After a status-200 create-group reply, stores the new group and inserts its members locally.
 * When the group was created from a local icon file, it also copies that file to the photo path
 * for the icon the server returned.
 */
package ft.core.task.chat;

import ft.bean.file.ImageBean.ImageType;
import ft.bean.friend.GroupMemberBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.file.FtFileCenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import wv.common.helper.FileHelper;

public class CreateGroupTask$Callback extends TaskCallback<CreateGroupTask> {
	private FtDbCenter dbCenter;
	private FtFileCenter fileCenter;

	public CreateGroupTask$Callback(final FtDbCenter dbCenter, final FtFileCenter fileCenter) {
		super();
		this.dbCenter = dbCenter;
		this.fileCenter = fileCenter;
	}

	@Override
	public void onResult(final CreateGroupTask task) {
		if (task.resp.getStatus() != 200)
			return;

		// The stored entity is kept on the task, so callers can read it through getGroup().
		task.group = dbCenter.upsertContact(task.resp.getGroup());
		List<GroupMemberBean> members = (List<GroupMemberBean>) task.resp.getGroup().getMembers();
		for (GroupMemberBean member : members) {
			dbCenter.insertMember(member);
		}

		if (task.icon == null)
			return;
		// The target path comes from the server-assigned group icon at SOURCE size.
		File localFile = fileCenter.getPhotoFile(task.resp.getGroup().getGroupIcon(), ImageType.SOURCE);
		try {
			FileHelper.copyFile(task.icon, localFile);
			// The original file is not removed here; it is only marked for deletion when the VM
			// exits.
			task.icon.deleteOnExit();
		} catch (IOException e) {
			// A failed copy is printed and dropped, and the group and member rows stay written.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(CreateGroupTask task, Exception e) {

	}

}
