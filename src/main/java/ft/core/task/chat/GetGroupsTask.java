/*
 * Builds a signed, parameter-free request for the group list and parses the reply into a
 * GetGroupsResp. Its callback replaces the local group and member data with the result.
 */
package ft.core.task.chat;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.GetGroupsResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetGroupsTask extends JsonHttpTask {
	public static final String TYPE = GetGroupsTask.class.getSimpleName();

	protected GetGroupsResp resp;

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Every instance has the same id, "GetGroupsTask".
		return TYPE;
	}

	@Override
	protected void setResp(final JSONObject json) throws JSONException {
		resp = new GetGroupsResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(final TokenPlusBean plus) {
		JSONHttpReq req = new JSONHttpReq(ChatUrl.getGroups(), false);
		sign(req, plus);
		return req;
	}

	@Override
	protected String getFeature() {
		return "getGroups";
	}
}
