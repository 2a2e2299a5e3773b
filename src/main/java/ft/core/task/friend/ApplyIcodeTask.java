/*
 * Requests an icode from the server with a signed request that adds no parameters of its own, and
 * exposes the IcodeBean parsed from the reply.
 */
package ft.core.task.friend;

import ft.bean.base.IcodeBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.ApplyIcodeResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class ApplyIcodeTask extends JsonHttpTask {
	public static final String TYPE = ApplyIcodeTask.class.getSimpleName();

	// use the resp to parse
	protected ApplyIcodeResp resp;

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Id and type are the same string, so every instance shares one id.
		return TYPE;
	}

	@Override
	protected void setResp(JSONObject jobjResp) throws JSONException {
		ftResp = resp = new ApplyIcodeResp();
		resp.toStruct(jobjResp);
	}

	public IcodeBean getIcode() {
		// Returns null until setResp has run.
		return resp == null ? null : resp.getIcode();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenBean) {
		// set base http params
		final JSONHttpReq req = new JSONHttpReq(FriendUrl
				.applyIcode(), false);
		this.sign(req, tokenBean);

		return req;
	}

	@Override
	protected String getFeature() {
		return "applyIcode";
	}
}
