/*
 * Renames a group on the server and, on success, stores the new name on the local contact record.
 * build signs a request carrying group_id and group_name, setResp keeps the parsed reply in resp,
 * and Callback.onResult checks its status before writing. PersistBuilder saves and restores the
 * two fields as JSON.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;
import ft.resp.chat.UpdateGroupInfoResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class UpdateGroupInfoTask extends JsonHttpTask {

	public final static String TYPE = UpdateGroupInfoTask.class
			.getSimpleName();
	protected String groupName = null;
	protected long groupId = -10000;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// e.g. groupId 7 gives "UpdateGroupInfoTask7"; the name is not part of the id.
		return new StringBuilder(TYPE).append(groupId).toString();
	}

	protected UpdateGroupInfoResp resp;

	@Override
	protected void setResp(JSONObject jsonObject) throws JSONException {
		ftResp = resp = new UpdateGroupInfoResp();
		resp.toStruct(jsonObject);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tp) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.ChatUrl
				.updateGroupInfo(), false);
		sign(req, tp);
		req.setParams("group_id", groupId, -10000);
		req.setParams("group_name", groupName);
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// Same feature string as UpdateGroupIconTask produces for the same group.
		return String.format("updateGroupInfo:%d", groupId);
	}

	public static class PersistBuilder implements JsonHttpTask$ITaskBuilder {

		@Override
		public JsonHttpTask build(JSONObject jo) throws JSONException {
			UpdateGroupInfoTask task = new UpdateGroupInfoTask();
			// getLong throws JSONException when group_id is missing, so a stored task without it
			// cannot be rebuilt; optString gives an empty string for a missing name.
			task.groupId = jo.getLong("group_id");
			task.groupName = jo.optString("group_name");
			return task;
		}

		@Override
		public JSONObject toJson(JsonHttpTask task) throws JSONException {
			UpdateGroupInfoTask t = (UpdateGroupInfoTask) task;
			JSONObject jo = new JSONObject();
			jo.put("group_id", t.groupId);
			jo.put("group_name", t.groupName);
			return jo;
		}

	}

	public static class Callback extends TaskCallback<UpdateGroupInfoTask> {

		private FtDbCenter dbCenter;

		public Callback(FtDbCenter dbCenter) {
			this.dbCenter = dbCenter;
		}

		@Override
		public void onResult(UpdateGroupInfoTask task) {
			if (task.resp.getStatus() == 200) {
				// Only the name argument is set; the icon argument stays null, the reverse of
				// UpdateGroupIconTask.Callback.
				dbCenter.updateContactUd(task.groupId, null, null,
						task.groupName);
			}
		}

		@Override
		public void onError(UpdateGroupInfoTask task, Exception e) {
		}

	}
}
