/*
 * Describes a batch photo upload: fileMap maps each target uid to a local image file, and build
 * sends all uids in one uid parameter and each file under its uid as the parameter name. The reply
 * is parsed into UpdatePhotosResp for the callback.
 */
package ft.core.task.user;

import ft.bean.tribe.PostBean;
import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.UpdatePhotosResp;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.http.JSONHttpReq;

public class UpdatePhotosTask extends JsonHttpTask {
	public final static String TYPE = UpdatePhotosTask.class.getSimpleName();

	protected Map fileMap;

	protected UpdatePhotosResp resp;

	public UpdatePhotosTask() {

	}

	public Map getFileMap() {
		return fileMap;
	}

	public void setFileMap(Map fileMap) {
		this.fileMap = fileMap;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id has no uid in it, so all instances share one id.
		return TYPE;
	}

	@Override
	protected String getFeature() {
		return String.format("updatePhotos");
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new UpdatePhotosResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq req = new JSONHttpReq(UserUrl.updatePhotos(),
				false);
		this.sign(req, token);
		req.setParams("uid", PostBean.listToLongStr(fileMap.keySet()));

		// Logs each file's path and MD5 before attaching it; a failed MD5 read is only printed and
		// the file is still attached.
		for (Map.Entry entry : ((Set<Map.Entry>) fileMap.entrySet())) {
			try {
				ALog.log("update", entry.getKey() + ":"
						+ ((File) entry.getValue()).getPath() + ":"
						+ Md5Coder.md5FileStr((File) entry.getValue(), false));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			req.setParams(String.valueOf(entry.getKey()),
					(File) entry.getValue());
		}

		return req;
	}
}
