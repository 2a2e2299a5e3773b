/*
 * Builds friend-related request tasks and registers each with FtCenter, returning it to the
 * caller. These cover adding, banning, following, grading, ignoring and remarks. Several per-user
 * actions first look up a pending task for the same uid and interrupt and remove it, so only the
 * latest request for that user stays in flight. Ban and cancel-ban check each other: each drops
 * the opposite pending action for the same uid.
 */
package ft.core.taskHandler;

import ft.core.FtCenter;
import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.AddFriendByMobileTask;
import ft.core.task.friend.AddFriendTask;
import ft.core.task.friend.ApplyIcodeTask;
import ft.core.task.friend.BanUserTask;
import ft.core.task.friend.CancelBanTask;
import ft.core.task.friend.DeleteFriendTask;
import ft.core.task.friend.FollowFriendTask;
import ft.core.task.friend.GetFriendInfoTask;
import ft.core.task.friend.GetFriendsTask;
import ft.core.task.friend.GetGradeDetailTask;
import ft.core.task.friend.GetInfoByIcodeTask;
import ft.core.task.friend.GradeTask;
import ft.core.task.friend.IgnoreUserTask;
import ft.core.task.friend.UpdateFriendPsTask;

import java.util.List;

/**
 * 好友相关任务管理类
 */
public class FriendHandler {

	/**
	 * The FtCenter all tasks here are registered with and pending tasks are looked up in.
	 */
	private FtCenter center;

	public FriendHandler(FtCenter center) {
		this.center = center;
	}

	public AddFriendByMobileTask addFriendByMobile(List mobiles, TaskCallback callback) {
		AddFriendByMobileTask task = new AddFriendByMobileTask();
		task.setMobiles(mobiles);
		center.registerTask(task, callback, 0);
		return task;
	}

	public AddFriendTask addFriend(long uid, int orgType, TaskCallback callback) {
		AddFriendTask task = new AddFriendTask();
		task.setUid(uid);
		task.setOrgType(orgType);
		center.registerTask(task, callback, 0);
		return task;
	}

	public ApplyIcodeTask applyIcode(TaskCallback callback) {
		ApplyIcodeTask task = new ApplyIcodeTask();
		center.registerTask(task, callback, 0);
		return task;
	}

	public BanUserTask banUser(long uid, TaskCallback callback, int type) {
		// This looks up a pending cancel-ban, not a ban, for this uid, so a new ban interrupts an
		// opposite request still in flight; an earlier ban for the same uid is not looked up here.
		JsonHttpTask lastTask = center.getTask(CancelBanTask.TYPE + uid);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		BanUserTask task = new BanUserTask();
		task.setUid(uid);
		center.registerTask(task, callback, type);
		return task;
	}

	public CancelBanTask cancelBan(long uid, TaskCallback callback, int type) {
		// Mirror of banUser: a pending ban for this uid is interrupted and removed before the
		// cancel is registered.
		JsonHttpTask lastTask = center.getTask(BanUserTask.TYPE + uid);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		CancelBanTask task = new CancelBanTask();
		task.setUid(uid);
		center.registerTask(task, callback, type);
		return task;
	}

	public DeleteFriendTask deleteFriend(long uid, TaskCallback callback, int type) {
		// Any pending deletion for the same uid is interrupted and removed, so only the newest one
		// is sent.
		JsonHttpTask lastTask = center.getTask(DeleteFriendTask.TYPE + uid);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		DeleteFriendTask task = new DeleteFriendTask();
		task.setUid(uid);
		center.registerTask(task, callback, type);
		return task;
	}
	
	public FollowFriendTask followFriend(long uid, int isFollow, TaskCallback callback, int type) {
		FollowFriendTask task = new FollowFriendTask();
		task.setUid(uid);
		task.setIsFollow(isFollow);
		// The lookup uses the new task's own id, read only after uid and isFollow are set so any
		// part of the id drawn from them is in place; a matching pending task is interrupted and
		// removed.
		JsonHttpTask lastTask = center.getTask(task.getId());
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		center.registerTask(task, callback, type);
		return task;
	}

	public GetFriendInfoTask getFriendInfo(long uid, TaskCallback callback) {
		GetFriendInfoTask task = new GetFriendInfoTask();
		task.setUid(uid);
		center.registerTask(task, callback, 0);
		return task;
	}

	public GetFriendsTask getFriends(TaskCallback callback) {
		GetFriendsTask task = new GetFriendsTask();
		center.registerTask(task, callback, 0);
		return task;
	}

	public GetGradeDetailTask getGradeDetail(long uid, TaskCallback callback) {
		GetGradeDetailTask task = new GetGradeDetailTask();
		task.setUid(uid);
		center.registerTask(task, callback, 0);
		return task;
	}
	
	public GetInfoByIcodeTask getInfoByIcode(long uid, String icode, TaskCallback callback) {
		GetInfoByIcodeTask task = new GetInfoByIcodeTask();
		task.setIcode(icode);
		// The uid argument is stored as the icode id.
		task.setIcodeId(uid);
		center.registerTask(task, callback, 0);
		return task;
	}

	public GradeTask grade(long uid, int grade, TaskCallback callback) {
		// A pending grade for the same uid is dropped so only the newest level is sent; the grade
		// value goes in as the task's level.
		JsonHttpTask lastTask = center.getTask(GradeTask.TYPE + uid);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		GradeTask task = new GradeTask();
		task.setUid(uid);
		task.setLevel(grade);
		center.registerTask(task, callback, 0);
		return task;
	}

	public IgnoreUserTask ignoreUser(long uid, int ignore, TaskCallback callback, int type) {
		// The newest ignore setting for the uid replaces any pending one.
		JsonHttpTask lastTask = center.getTask(IgnoreUserTask.TYPE + uid);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		IgnoreUserTask task = new IgnoreUserTask();
		task.setUid(uid);
		task.setIsIgnore(ignore);
		center.registerTask(task, callback, type);
		return task;
	}

	public UpdateFriendPsTask updateFriendPs(long uid, String ps, TaskCallback callback, int type) {
		// A pending remark update for the same uid is interrupted, so the last ps wins.
		JsonHttpTask lastTask = center.getTask(UpdateFriendPsTask.TYPE + uid);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		UpdateFriendPsTask task = new UpdateFriendPsTask();
		task.setUid(uid);
		task.setPs(ps);
		center.registerTask(task, callback, type);
		return task;
	}

}
