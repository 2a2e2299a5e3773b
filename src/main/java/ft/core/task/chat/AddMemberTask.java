/*
 * Builds the signed request that adds users to a group and parses the reply into an AddMemberResp.
 * The request sends the group id and the user ids joined by PostBean.listToLongStr. Its callback
 * reads the parsed reply through resp.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.tribe.PostBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.AddMemberResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class AddMemberTask extends JsonHttpTask {
	public static final String TYPE = AddMemberTask.class.getSimpleName();

	/**
	 * Starts at -10000L unless setGroupId runs. build passes this same value to setParams as its
	 * third argument.
	 */
	protected long groupId = -10000L;// 群id
	protected List uids;// 成员Id

	protected AddMemberResp resp;

	public List getUids() {
		return uids;
	}

	public void setUids(List uids) {
		this.uids = uids;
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
		// Ids differ per group; for example, group 42 gives "AddMemberTask42".
		return TYPE + groupId;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new AddMemberResp();
		// ftResp is set before parsing, so it already refers to the new object even if toStruct
		// throws partway.
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean plus) {
		JSONHttpReq req = new JSONHttpReq(ChatUrl.addMember(), false);
		sign(req, plus);
		req.setParams("group_id", groupId, -10000L);
		req.setParams("uid", PostBean.listToLongStr(uids));
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// uids must be set before this runs, because its size is read; group 42 with 3 uids gives
		// "addMember:42:3".
		return String.format("addMember:%d:%d", groupId, uids.size());
	}
}
