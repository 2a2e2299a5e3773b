/*
 * Describes the upload of a config string: build signs the request with the current time and sends
 * config as the only parameter, and the reply is parsed into UploadConfigSetResp.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.UploadConfigSetResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

/**
 * 上传配置集
 * 
 */
public class UploadConfigSetTask extends JsonHttpTask {
	public final static String TYPE = UploadConfigSetTask.class.getSimpleName();

	protected String config = null;

	protected UploadConfigSetResp resp;

	public UploadConfigSetTask() {

	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// A fixed id with no per-instance part, so every instance shares it.
		return TYPE;
	}

	@Override
	protected String getFeature() {
		return "uploadConfigSet";
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new UploadConfigSetResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq req = new JSONHttpReq(
				UserUrl.uploadConfigSet(), false);
		// Unlike the user tasks here, signing passes the current time from DateHelper.curUtime.
		this.sign(req, token, DateHelper.curUtime());
		req.setParams("config", config);

		return req;
	}
}
