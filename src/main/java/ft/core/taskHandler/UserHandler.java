/*
 * Builds user-account request tasks for profile info, photos, passwords, username, config, feel
 * and search, and registers each with the shared FtCenter, returning the task. Most methods
 * register a fresh task with priority 0. updateConfig, updateFollowAble and updateInfo first look
 * up a pending task of the same kind with center.getTask, then interrupt and remove it.
 * updateConfig and updateInfo merge its values into the new request, and updateFollowAble cancels
 * out an opposite pending request. In each case a later call replaces the pending one instead of
 * adding a second. These three take a caller priority.
 */
package ft.core.taskHandler;

import ft.core.FtCenter;
import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.DeletePhotoTask;
import ft.core.task.user.GetConfigSetTask;
import ft.core.task.user.GetInfoBatchTask;
import ft.core.task.user.GetInfoTask;
import ft.core.task.user.GetMInfoTask;
import ft.core.task.user.GetPhotosTask;
import ft.core.task.user.ReqResetPwTask;
import ft.core.task.user.ResetPwTask;
import ft.core.task.user.SearchUserTask;
import ft.core.task.user.SetPasswordTask;
import ft.core.task.user.SetUsernameTask;
import ft.core.task.user.UpdateConfigTask;
import ft.core.task.user.UpdateFeelTask;
import ft.core.task.user.UpdateFollowAbleTask;
import ft.core.task.user.UpdateInfoTask;
import ft.core.task.user.UpdatePhotoTask;
import ft.core.task.user.UpdatePhotosTask;
import ft.core.task.user.UploadConfigSetTask;

import java.io.File;
import java.util.List;
import java.util.Map;

public class UserHandler {
	/**
	 * Shared task registry, used for registering, looking up and removing tasks.
	 */
	private FtCenter center;

	public UserHandler(final FtCenter center) {
		this.center = center;
	}

	public DeletePhotoTask deletePhoto(final long uid, final long imageId,
			final TaskCallback callBack) {
		DeletePhotoTask task = new DeletePhotoTask();
		task.setImageId(imageId);
		task.setUid(uid);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public GetConfigSetTask getConfigSet(TaskCallback taskCallback) {
		GetConfigSetTask task = new GetConfigSetTask();
		center.registerTask(task, taskCallback, 0);
		return task;
	}

	/**
	 * The uid list is stored as given; this method neither copies nor checks it.
	 */
	public GetInfoBatchTask getInfoBatch(List uids,
			TaskCallback taskCallback) {
		GetInfoBatchTask task = new GetInfoBatchTask();
		task.setUids(uids);
		center.registerTask(task, taskCallback, 0);
		return task;
	}

	public GetInfoTask getInfo(final long uid, TaskCallback callback) {
		GetInfoTask task = new GetInfoTask();
		task.setUid(uid);
		center.registerTask(task, callback, 0);
		return task;
	}

	public GetMInfoTask getMInfo(TaskCallback taskCallback) {
		GetMInfoTask task = new GetMInfoTask();
		center.registerTask(task, taskCallback, 0);
		return task;
	}

	public GetPhotosTask getPhotos(final long uid, TaskCallback taskCallback) {
		GetPhotosTask task = new GetPhotosTask();
		task.setUid(uid);
		center.registerTask(task, taskCallback, 0);
		return task;
	}

	public ReqResetPwTask reqResetPw(final String password,
			final TaskCallback callBack) {
		ReqResetPwTask task = new ReqResetPwTask();
		task.setPassword(password);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public SetPasswordTask setPassword(final String password,
			final TaskCallback callBack) {
		SetPasswordTask task = new SetPasswordTask();
		task.setPassword(password);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public SetUsernameTask setUsername(final String username,
			final TaskCallback callBack) {
		SetUsernameTask task = new SetUsernameTask();
		task.setUsername(username);
		center.registerTask(task, callBack, 0);
		return task;
	}

	/**
	 * The code id, the code and the new password are all set before the task is registered.
	 */
	public ResetPwTask resetPw(final long icodeId, final String icode,
			final String newPassword, final TaskCallback callBack) {
		ResetPwTask task = new ResetPwTask();
		task.setIcode(icode);
		task.setIcodeId(icodeId);
		task.setNewPassword(newPassword);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public SearchUserTask searchUser(final String name,
			final TaskCallback callBack) {
		SearchUserTask task = new SearchUserTask();
		task.setName(name);
		center.registerTask(task, callBack, 0);
		return task;
	}

	/**
	 * A null argument means keep the current value: it comes from the pending task if there is
	 * one, otherwise it stays at the new task's default. For example, if a pending task has
	 * appendAble=1 and searchAble=0, a call with only searchAble=1 registers a task with
	 * appendAble=1 and searchAble=1.
	 */
	public UpdateConfigTask updateConfig(final Integer appendAble,
			final Integer searchAble, final Integer enterAble,
			final Integer topicLevel, final TaskCallback callback,
			final int priority) {
		// The lookup key is the type alone, so every config update, whoever makes it, merges into
		// one pending task.
		JsonHttpTask his = center.getTask(UpdateConfigTask.TYPE);
		UpdateConfigTask task = new UpdateConfigTask();
		// The pending task is interrupted and removed before its values are copied, so only the
		// merged task stays registered. The cast relies on the task found under this type being an
		// UpdateConfigTask.
		if (his != null) {
			his.interrupt();
			center.removeTask(his);
			UpdateConfigTask old = (UpdateConfigTask) his;
			task.setAppendAble(old.getAppendAble());
			task.setEnterAble(old.getEnterAble());
			task.setSearchAble(old.getSearchAble());
			task.setTopicLevel(old.getTopicLevel());
		}
		if (appendAble != null) {
			task.setAppendAble(appendAble);
		}
		if (enterAble != null) {
			task.setEnterAble(enterAble);
		}
		if (searchAble != null) {
			task.setSearchAble(searchAble);
		}
		if (topicLevel != null) {
			task.setTopicLevel(topicLevel);
		}
		center.registerTask(task, callback, priority);
		return task;
	}

	public UpdateFeelTask updateFeel(int feel, TaskCallback callBack) {
		UpdateFeelTask task = new UpdateFeelTask();
		task.setFeel(feel);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public UpdateFollowAbleTask updateFollowAble(final boolean followAble,
			final TaskCallback callback, final int priority) {
		// Looks up a pending follow-able change so that a second call either replaces it or
		// cancels it.
		JsonHttpTask his = center.getTask(UpdateFollowAbleTask.TYPE);
		if (his != null) {
			his.interrupt();
			center.removeTask(his);
			UpdateFollowAbleTask old = (UpdateFollowAbleTask) his;
			// old.getFollowAble() == 0 is true when the pending request was "not followable". The
			// condition holds when the new request asks for the opposite of the pending one, so the
			// two cancel out. In that case the pending task has already been removed above and
			// nothing new is registered.
			if ((old.getFollowAble() == 0) == followAble) {
				return null;
			}
		}
		// Reached when there is no pending task, or the pending one asked for the same value. The
		// boolean is stored as 1 or 0. Callers must be ready for null from the cancel-out path
		// above.
		UpdateFollowAbleTask task = new UpdateFollowAbleTask();
		task.setFollowAble(followAble ? 1 : 0);
		center.registerTask(task, callback, priority);
		return task;
	}

	public UpdateInfoTask updateInfo(final long uid, final Integer sex,
			final Integer birthdayDate, final String nickname,
			final String userSign, final String place,
			final TaskCallback callback, final int priority) {
		// The key combines the type with uid, so pending profile edits for different users never
		// merge.
		JsonHttpTask his = center.getTask(UpdateInfoTask.TYPE + uid);
		UpdateInfoTask task = new UpdateInfoTask();
		if (his != null) {
			his.interrupt();
			center.removeTask(his);
			UpdateInfoTask old = (UpdateInfoTask) his;
			task.setBirthdayDate(old.getBirthdayDate());
			task.setNickname(old.getNickname());
			task.setPlace(old.getPlace());
			task.setSex(old.getSex());
			task.setUserSign(old.getUserSign());
		}
		// uid is set after copying, because the copy above moves only profile fields from the old
		// task.
		task.setUid(uid);
		if (birthdayDate != null) {
			task.setBirthdayDate(birthdayDate);
		}
		if (nickname != null) {
			task.setNickname(nickname);
		}
		if (place != null) {
			task.setPlace(place);
		}
		if (sex != null) {
			task.setSex(sex);
		}
		if (userSign != null) {
			task.setUserSign(userSign);
		}
		center.registerTask(task, callback, priority);
		return task;
	}

	/**
	 * The file wins over imageId; with both null only the uid is set.
	 */
	public UpdatePhotoTask updatePhoto(final long uid, final File image,
			final Long imageId, final TaskCallback callBack) {
		UpdatePhotoTask task = new UpdatePhotoTask();
		task.setUid(uid);
		if (image != null) {
			task.setImage(image);
		} else if (imageId != null) {
			task.setImageId(imageId);
		}
		center.registerTask(task, callBack, 0);
		return task;
	}

	/**
	 * The file map is passed through as it is, with no check of its keys or values.
	 */
	public UpdatePhotosTask updatePhotos(final Map fileMap,
			final TaskCallback callBack) {
		UpdatePhotosTask task = new UpdatePhotosTask();
		task.setFileMap(fileMap);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public UploadConfigSetTask uploadConfigSet(final String config,
			final TaskCallback callBack) {
		UploadConfigSetTask task = new UploadConfigSetTask();
		task.setConfig(config);
		center.registerTask(task, callBack, 0);
		return task;
	}
}
