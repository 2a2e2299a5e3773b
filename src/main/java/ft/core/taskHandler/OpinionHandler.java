/*
 * Builds complaint, feedback, appeal and mobile-log tasks, registers each with FtCenter with type
 * 0, and returns it. Only the two complaint methods call center.checkInit before building their
 * task; the other three register without that call.
 */
package ft.core.taskHandler;

import ft.core.FtCenter;
import ft.core.TaskCallback;
import ft.core.task.opinion.ComplainLordTask;
import ft.core.task.opinion.ComplainUserTask;
import ft.core.task.opinion.MobileLogTask;
import ft.core.task.opinion.UserAppealTask;
import ft.core.task.opinion.UserOpinionTask;

/**
 * 投诉与意见反馈相关任务管理类
 */
public class OpinionHandler {

	/**
	 * The FtCenter these tasks are registered with.
	 */
	private FtCenter center;

	public OpinionHandler(FtCenter center) {
		this.center = center;
	}

	public ComplainLordTask complainLord(long tribeId, long lordId, long lordUid, int type, String content, TaskCallback callback) {
		center.checkInit();
		ComplainLordTask task = new ComplainLordTask();
		task.setContent(content);
		task.setLordId(lordId);
		task.setLordUid(lordUid);
		task.setTribeId(tribeId);
		// The complaint type is stored on the task and is separate from the type of 0 passed to
		// registerTask.
		task.setType(type);
		center.registerTask(task, callback, 0);
		return task;
	}

	public ComplainUserTask complainUser(long uid, int type, long complainId, String content, TaskCallback callback) {
		center.checkInit();
		ComplainUserTask task = new ComplainUserTask();
		task.setContent(content);
		task.setType(type);
		task.setComplainId(complainId);
		task.setUid(uid);
		center.registerTask(task, callback, 0);
		return task;
	}
	
	public UserOpinionTask userOpinion(String mail, int orgType, int type, String content, TaskCallback callback) {
		UserOpinionTask task = new UserOpinionTask();
		task.setContent(content);
		task.setEmail(mail);
		task.setOrgType(orgType);
		task.setType(type);
		center.registerTask(task, callback, 0);
		return task;
	}
	
	public UserAppealTask userAppeal(String name, String mail, String content, TaskCallback callback) {
		UserAppealTask task = new UserAppealTask();
		task.setContent(content);
		task.setEmail(mail);
		task.setUsername(name);
		center.registerTask(task, callback, 0);
		return task;
	}
	
	public MobileLogTask mobileLog(String mobile, String mcode, String content, TaskCallback callback) {
		MobileLogTask task = new MobileLogTask();
		task.setContent(content);
		task.setMobileSys(mcode);
		// mcode is stored as the task's mobile system field.
		task.setMobile(mobile);
		center.registerTask(task, callback, 0);
		return task;
	}

}
