/*
 * Reacts to a finished leave-group request: only when the server status is 200 are the group's
 * conversation and its member rows deleted locally. Errors leave the database untouched.
 */
package ft.core.task.chat;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class LeaveGroupTask$Callback extends TaskCallback{

	private FtDbCenter dbCenter;
	
	public LeaveGroupTask$Callback(FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		// The cast throws ClassCastException if any other task type is routed here.
		onError((LeaveGroupTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((LeaveGroupTask) task);
	}

	public void onResult(LeaveGroupTask tk) {
		if (200 == tk.resp.getStatus()) {	// 后台返回的状态成功													
			dbCenter.deleteContact(tk.groupId);	//删除会话
			dbCenter.deleteMembersGId(tk.groupId); //删除群聊成员
		}
	}

	public void onError(LeaveGroupTask tk, Exception e) {
	}
}
