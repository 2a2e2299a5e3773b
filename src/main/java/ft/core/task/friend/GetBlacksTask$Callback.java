/*
 * Syncs the local blacklist with the server's. On status 200 it replaces every stored black entry
 * with the returned ones, then upserts a contact for each returned simple-info bean and collects
 * those contacts on the task. A non-200 status or an exception changes nothing.
 */
package ft.core.task.friend;

import ft.bean.friend.BlackBean;
import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.task.JsonHttpTask;

import java.util.LinkedList;
import java.util.List;

public class GetBlacksTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter = null;
	public GetBlacksTask$Callback(FtDbCenter center) {
		dbCenter = center;
	}
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetBlacksTask)task);
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetBlacksTask)task, e);
	}
	
	public void onResult(GetBlacksTask task) {
		if(task.resp.getStatus()!=200) return;
		// The table is cleared before inserting, so entries the server no longer returns are
		// dropped, and an empty list leaves the table empty.
		dbCenter.deleteAllBlack();
		for(BlackBean b : (List<BlackBean>) task.resp.getBlacks()) {
			dbCenter.insertBlack(b);
		}
		// contacts is only assigned on success, so it stays null after a failed call.
		task.contacts = new LinkedList<ContactEntity>();
		for(SimpleInfoBean i : (List<SimpleInfoBean>) task.resp.getSinfos()) {
			ContactEntity cot = dbCenter.upsertContact(i);
			task.contacts.add(cot);
		}
	}
	
	public void onError(GetBlacksTask task, Exception e) {
		
	}
}
