/*
 * Builds the signed request for one group's member list, sending group_id, and parses the reply
 * into a GetMembersResp for its callback.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.GetMembersResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetMembersTask extends JsonHttpTask {
	public static final String TYPE = GetMembersTask.class.getSimpleName();

	protected long groupId = -10000L;// 群id

	protected GetMembersResp resp;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(final long groupId) {
		this.groupId = groupId;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id is per group; for example, group 42 gives "GetMembersTask42".
		return TYPE + groupId;
	}

	@Override
	protected void setResp(final JSONObject json) throws JSONException {
		resp = new GetMembersResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(final TokenPlusBean plus) {
		JSONHttpReq req = new JSONHttpReq(ChatUrl.getMembers(), false);
		sign(req, plus);
		// groupId stays -10000L unless setGroupId ran, and the same value goes to setParams as its
		// third argument.
		req.setParams("group_id", groupId, -10000L);
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// Group 42 gives "getMembers:42".
		return String.format("getMembers:%d", groupId);
	}
}
