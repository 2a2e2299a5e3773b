/*
 * Applies the result of a remove-member request to the local database once the server status is
 * 200. The message type in the response decides the scope: one member row, or the whole group's
 * conversation and members. Errors are ignored.
 */
package ft.core.task.chat;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class RemoveMemberTask$Callback extends TaskCallback{

	private FtDbCenter dbCenter;
	
	public RemoveMemberTask$Callback(FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((RemoveMemberTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((RemoveMemberTask) task);
	}

	public void onResult(RemoveMemberTask tk) {
		if (200 != tk.resp.getStatus()) {	// 后台返回的状态不是成功
			return;
		}
		
		// Any msgType other than 1, 2 or 3 leaves the database unchanged.
		switch (tk.resp.getMsgType()) {
		case 1: {	// 删除成员
			dbCenter.deleteMemberGUId(tk.groupId, tk.uid);
			break;
		}
		case 2:
		case 3: {	// 群已不存在，删除会话和成员
			dbCenter.deleteContact(tk.groupId);
			dbCenter.deleteMembersGId(tk.groupId);
			break;
		}
		}		
	}

	public void onError(RemoveMemberTask tk, Exception e) {
	}
}
