/*
 * Applies the server reply of a profile update: a 200 status writes the returned user info into
 * the contact and user detail stores, and any other status or an error restores the own profile
 * from those stores. The generic callbacks cast to UpdateInfoTask, so this callback fits only that
 * task type.
 */
package ft.core.task.user;

import ft.bean.user.UserInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.UserDetailEntity;
import ft.core.task.JsonHttpTask;

public class UpdateInfoTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public UpdateInfoTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((UpdateInfoTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((UpdateInfoTask) task, e);
	}

	public void onResult(UpdateInfoTask task) {
		// A non-200 reply takes the same rollback path as a thrown error.
		if (task.resp.getStatus() != 200) {
			rollbackVar(task.selfUid, task.uid);
			return;
		}

		UserInfoBean user = task.resp.getInfo();
		dbCenter.upsertContact(user);
		dbCenter.updateUd(user);
	}

	public void onError(UpdateInfoTask task, Exception e) {
		rollbackVar(task.selfUid, task.uid);
	}

	// Restores the locally stored profile values when the update of the own profile fails
	protected void rollbackVar(long selfUid, long uid) {
		// selfUid comes from the token in build, so only edits to one's own profile are undone.
		if (selfUid != uid)
			return;

		UserDetailEntity oldUd = dbCenter.searchUd(uid);
		if (oldUd == null)
			return;

		dbCenter.updateInfo("sex", oldUd.getSex());
		dbCenter.updateInfo("birthday_date", oldUd.getBirthdayDate());
		dbCenter.updateInfo("user_sign", oldUd.getUserSign());
		dbCenter.updateInfo("place", oldUd.getPlace());

		ContactEntity oldContact = dbCenter.searchContact(uid);
		if (oldContact == null)
			return;
		dbCenter.updateInfo("nickname", oldContact.getNickname());
	}
}
