/*
 * Builds a signed request with no parameters for the emoji list and parses the reply into a
 * GetEmojisResp, which its callback merges into the local emoji table.
 */
package ft.core.task.chat;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.GetEmojisResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetEmojisTask extends JsonHttpTask {
	public static final String TYPE = GetEmojisTask.class.getSimpleName();

	protected GetEmojisResp resp;

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The task has no parameters, so every instance shares the id "GetEmojisTask".
		return TYPE;
	}

	@Override
	protected void setResp(final JSONObject json) throws JSONException {
		resp = new GetEmojisResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(final TokenPlusBean plus) {
		JSONHttpReq req = new JSONHttpReq(ChatUrl.getEmojis(), false);
		sign(req, plus);
		return req;
	}

	@Override
	protected String getFeature() {
		return "getEmojis";
	}
}
