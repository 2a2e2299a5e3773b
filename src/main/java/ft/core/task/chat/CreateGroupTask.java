/*
 * Builds the signed request that creates a group from a name, member ids and an optional icon, and
 * parses the reply into a CreateGroupResp. Its callback later stores the group and fills group
 * with the stored contact entity.
 */
package ft.core.task.chat;

import ft.bean.tribe.PostBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.entity.base.ContactEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.CreateGroupResp;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class CreateGroupTask extends JsonHttpTask {
	public static final String TYPE = CreateGroupTask.class.getSimpleName();

	protected String groupName = null;// 群名
	protected long iconId = -10000L;// 可选，群头像id
	protected File icon = null;// 可选，群头像文件（优先级较上面高）
	protected List uids;// 群成员

	protected CreateGroupResp resp;
	/**
	 * Set by the callback after a status-200 reply and null before that.
	 */
	protected ContactEntity group;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(final String groupName) {
		this.groupName = groupName;
	}

	public long getIconId() {
		return iconId;
	}

	public void setIconId(final long iconId) {
		this.iconId = iconId;
	}

	public File getIcon() {
		return icon;
	}

	public void setIcon(final File icon) {
		this.icon = icon;
	}

	public List getUids() {
		return uids;
	}

	public void setUids(final List uids) {
		this.uids = uids;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Unlike AddMemberTask, the id carries no parameters, so every create-group task has the
		// id "CreateGroupTask".
		return TYPE;
	}

	@Override
	protected void setResp(final JSONObject json) throws JSONException {
		resp = new CreateGroupResp();
		// This is assigned to ftResp before parsing, so the base class sees this object even if
		// toStruct throws.
		ftResp = resp;
		resp.toStruct(json);
	}

	public ContactEntity getGroup() {
		return group;
	}

	@Override
	protected JSONHttpReq build(final TokenPlusBean plus) {
		JSONHttpReq req = new JSONHttpReq(ChatUrl.createGroup(), false);
		sign(req, plus);
		// Only one icon field is sent: the file as "icon" when it is present, otherwise iconId as
		// "icon_id".
		if (icon != null)
			req.setParams("icon", icon);
		else
			req.setParams("icon_id", iconId, -10000L);
		req.setParams("group_name", groupName);
		req.setParams("uid", PostBean.listToLongStr(uids));
		return req;
	}

	@Override
	protected String getFeature() {
		return "createGroup";
	}
}
