/*
 * Sends a group's new icon to the server, either as an uploaded image file or as an existing icon
 * id, and records the result locally. build turns the task's fields into a signed request, and
 * setResp parses the reply into resp. Callback.onResult then reads resp, writes the returned icon
 * to the contact record and, when a file was sent, copies it into the file center's photo
 * location. PersistBuilder turns a task into JSON and back, so the same fields can be rebuilt
 * later.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.file.ImageBean.ImageType;
import ft.bean.friend.GroupBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.file.FtFileCenter;
import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;
import ft.resp.chat.UpdateGroupInfoResp;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.FileHelper;
import wv.common.http.JSONHttpReq;

public class UpdateGroupIconTask extends JsonHttpTask {

	public final static String TYPE = UpdateGroupIconTask.class
			.getSimpleName();
	/**
	 * Fields start at -10000, the same value that build passes alongside them to setParams and
	 * that PersistBuilder uses when a key is absent.
	 */
	protected long groupId = -10000;
	protected long iconId = -10000;
	protected File icon = null;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public long getIconId() {
		return iconId;
	}

	public void setIconId(long iconId) {
		this.iconId = iconId;
	}

	public File getIcon() {
		return icon;
	}

	public void setIcon(File icon) {
		this.icon = icon;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Keyed by group only, e.g. groupId 42 gives "UpdateGroupIconTask42".
		return new StringBuilder(TYPE).append(groupId).toString();
	}

	protected UpdateGroupInfoResp resp;

	@Override
	protected void setResp(JSONObject jsonObject) throws JSONException {
		// Stores the reply both in the inherited ftResp and in the typed resp, which Callback
		// reads.
		ftResp = resp = new UpdateGroupInfoResp();
		resp.toStruct(jsonObject);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tp) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.ChatUrl.updateGroupIcon(),
				false);
		sign(req, tp);
		req.setParams("group_id", groupId, -10000);
		// A file wins over iconId: icon_id is sent only when no file is set.
		if (icon != null) {
			req.setParams("icon", icon);
		} else {
			req.setParams("icon_id", iconId, -10000);
		}
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// Gives the same string as UpdateGroupInfoTask for the same group, e.g.
		// "updateGroupInfo:42".
		return String.format("updateGroupInfo:%d", groupId);
	}

	public static class PersistBuilder implements JsonHttpTask$ITaskBuilder {

		@Override
		public JsonHttpTask build(JSONObject jo) {
			UpdateGroupIconTask task = new UpdateGroupIconTask();
			task.groupId = jo.optLong("group_id", -10000);
			task.iconId = jo.optLong("icon_id", -10000);
			// The icon is stored as a path; with no "icon" key the task keeps only iconId.
			String iconPath = jo.optString("icon", null);
			if (iconPath != null) {
				task.icon = new File(iconPath);
			}
			return task;
		}

		@Override
		public JSONObject toJson(JsonHttpTask task) throws JSONException {
			UpdateGroupIconTask t = (UpdateGroupIconTask) task;
			JSONObject jo = new JSONObject();
			jo.put("group_id", t.groupId);
			if (t.icon != null) {
				jo.put("icon", t.icon.getPath());
			}
			jo.put("icon_id", t.iconId);
			return jo;
		}

	}

	public static class Callback extends TaskCallback<UpdateGroupIconTask> {

		private FtDbCenter dbCenter;
		private FtFileCenter fileCenter;

		public Callback(FtDbCenter dbCenter, FtFileCenter fileCenter) {
			this.dbCenter = dbCenter;
			this.fileCenter = fileCenter;
		}

		@Override
		public void onResult(UpdateGroupIconTask task) {
			if (task.resp.getStatus() == 200) {
				GroupBean g = task.resp.getGroup();
				// Passes the icon value returned by the server, with null for the other two
				// arguments.
				dbCenter.updateContactUd(task.groupId, null, g.getGroupIcon(),
						null);
				if (task.icon != null) {
					// The local file is copied to the photo path keyed by the icon value the
					// server returned; an IOException is caught and the database update stands.
					File iconfile = fileCenter.getPhotoFile(task.resp
							.getGroup().getGroupIcon(), ImageType.SOURCE);
					try {
						FileHelper.copyFile(task.icon, iconfile);
						task.icon.deleteOnExit();
					} catch (IOException e) {
					}
				}
			}
		}

		@Override
		public void onError(UpdateGroupIconTask task, Exception e) {
		}

	}
}
