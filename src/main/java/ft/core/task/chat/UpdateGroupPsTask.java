/*
 * Sets a member's group remark (ps) on the server and, on success, writes it to the local member
 * record of the user whose token signs the request. build sends group_id and ps_name and also
 * copies the uid from the token into uid. Callback.onResult uses that uid together with groupId.
 * PersistBuilder stores the group id and remark but not uid.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;
import ft.resp.chat.UpdateGroupPsResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class UpdateGroupPsTask extends JsonHttpTask {

	public final static String TYPE = UpdateGroupPsTask.class
			.getSimpleName();
	protected long groupId = -10000;
	/**
	 * Filled in only by build, from the token; until then it is -10000.
	 */
	protected long uid = -10000;
	protected String ps = null;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getPs() {
		return ps;
	}

	public void setPs(String ps) {
		this.ps = ps;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		return new StringBuilder(TYPE).append(groupId).toString();
	}

	protected UpdateGroupPsResp resp;

	@Override
	protected void setResp(JSONObject jsonObject) throws JSONException {
		ftResp = resp = new UpdateGroupPsResp();
		resp.toStruct(jsonObject);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tp) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.ChatUrl
				.updateGroupPs(), false);
		sign(req, tp);
		req.setParams("group_id", groupId);
		req.setParams("ps_name", ps);
		// Captured here so onResult can find the member row; a task rebuilt by PersistBuilder gets
		// it again when build runs.
		this.uid = tp.getUid();
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// Includes the remark, e.g. groupId 42 and ps "Ann" give "updateGroupPs:42:Ann".
		return String.format("updateGroupPs:%d:%s", groupId, ps);
	}

	public static class PersistBuilder implements JsonHttpTask$ITaskBuilder {

		@Override
		public JsonHttpTask build(JSONObject jo) {
			UpdateGroupPsTask task = new UpdateGroupPsTask();
			task.groupId = jo.optLong("group_id", -10000);
			// Stored under "ps", not under the request's "ps_name".
			task.ps = jo.optString("ps", null);
			return task;
		}

		@Override
		public JSONObject toJson(JsonHttpTask task) throws JSONException {
			UpdateGroupPsTask t = (UpdateGroupPsTask) task;
			JSONObject jo = new JSONObject();
			jo.put("group_id", t.groupId);
			jo.put("ps", t.ps);
			return jo;
		}

	}

	public static class Callback extends TaskCallback<UpdateGroupPsTask> {

		private FtDbCenter dbCenter;

		public Callback(FtDbCenter dbCenter) {
			this.dbCenter = dbCenter;
		}

		@Override
		public void onResult(UpdateGroupPsTask task) {
			if (task.resp.getStatus() == 200) {
				// Keyed by the group and the uid taken from the token in build.
				dbCenter.updateMemberPsGUId(task.groupId, task.uid, task.ps);
			}
		}

		@Override
		public void onError(UpdateGroupPsTask task, Exception e) {
		}

	}
}
