/*
 * Creates the invitation-code tasks, one to apply for a new code and one to fetch existing codes.
 * Each is registered with FtCenter with type 0 and the caller's callback and then returned;
 * neither checks for a pending duplicate.
 */
package ft.core.taskHandler;

import ft.core.FtCenter;
import ft.core.TaskCallback;
import ft.core.task.invitation.ApplyInvitationCodeTask;
import ft.core.task.invitation.GetInvitationCodesTask;

/**
 * 邀请相关任务管理类
 */
public class InvitationHandler {

	private FtCenter center;

	public InvitationHandler(FtCenter center) {
		this.center = center;
	}

	public ApplyInvitationCodeTask applyInvitationCode(TaskCallback callback) {
		ApplyInvitationCodeTask task = new ApplyInvitationCodeTask();
		center.registerTask(task, callback, 0);
		return task;
	}

	public GetInvitationCodesTask getInvitationCodes(TaskCallback callback) {
		GetInvitationCodesTask task = new GetInvitationCodesTask();
		center.registerTask(task, callback, 0);
		return task;
	}

}
