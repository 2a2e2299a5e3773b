/*
 * Builds login and registration tasks from a phone number, SMS code, password and machine number.
 * Each task is registered with FtCenter with type 0 and the caller's callback, then returned. No
 * method here looks up or cancels a pending task, so repeated calls register separate tasks.
 */
package ft.core.taskHandler;

import ft.bean.user.TokenPlusBean;
import ft.core.FtCenter;
import ft.core.TaskCallback;
import ft.core.task.login.CheckTokenTask;
import ft.core.task.login.ForgetPwSmsLoginTask;
import ft.core.task.login.InvitationRegisterTask;
import ft.core.task.login.PwLoginTask;
import ft.core.task.login.ReqSmsTask;
import ft.core.task.login.SmsLoginTask;
import ft.core.task.login.SmsRegisterTask;

/**
 * 登录注册相关任务管理类
 */
public class LoginHandler {

	/**
	 * The FtCenter every login task is registered with.
	 */
	private FtCenter center;

	public LoginHandler(FtCenter center) {
		this.center = center;
	}

	/**
	 * The token bean is handed to the task as is, and no other field is set.
	 */
	public CheckTokenTask checkToken(TokenPlusBean token, TaskCallback callback) {
		CheckTokenTask task = new CheckTokenTask();
		task.setToken(token);
		center.registerTask(task, callback, 0);
		return task;
	}

	public ForgetPwSmsLoginTask forgetPwSmsLogin(String mobile, String smsCode, String machineNum, TaskCallback callback) {
		ForgetPwSmsLoginTask task = new ForgetPwSmsLoginTask();
		task.setCode(smsCode);
		task.setMachineNum(machineNum);
		// The mobile number goes into the task's name field, as in pwLogin, reqSms and smsLogin.
		task.setName(mobile);
		center.registerTask(task, callback, 0);
		return task;
	}

	public PwLoginTask pwLogin(String mobileNum, String password, String machineNum, TaskCallback callback) {
		PwLoginTask task = new PwLoginTask();
		task.setMachineNum(machineNum);
		task.setName(mobileNum);
		task.setPassword(password);
		center.registerTask(task, callback, 0);
		return task;
	}

	public ReqSmsTask reqSms(String mobileNum, TaskCallback callback) {
		ReqSmsTask task = new ReqSmsTask();
		task.setName(mobileNum);
		center.registerTask(task, callback, 0);
		return task;
	}

	public SmsLoginTask smsLogin(String mobile, String smsCode, String machineNum, TaskCallback callback) {
		SmsLoginTask task = new SmsLoginTask();
		task.setCode(smsCode);
		task.setMachineNum(machineNum);
		task.setName(mobile);
		center.registerTask(task, callback, 0);
		return task;
	}

	public SmsRegisterTask smsRegister(String mobileNum, String smsCode, String machineNum, TaskCallback callback) {
		SmsRegisterTask task = new SmsRegisterTask();
		task.setSmsCode(smsCode);
		task.setMachineNum(machineNum);
		// Registration tasks take the number through setMobileNum rather than setName.
		task.setMobileNum(mobileNum);
		center.registerTask(task, callback, 0);
		return task;
	}

	public InvitationRegisterTask invitationRegister(String mobileNum, String smsCode, String code, String machineNum, TaskCallback callback) {
		InvitationRegisterTask task = new InvitationRegisterTask();
		task.setSmsCode(smsCode);
		task.setMachineNum(machineNum);
		task.setMobileNum(mobileNum);
		// Same fields as smsRegister plus the invitation code.
		task.setCode(code);
		center.registerTask(task, callback, 0);
		return task;
	}

}
