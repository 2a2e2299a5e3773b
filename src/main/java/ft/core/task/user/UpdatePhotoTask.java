/*
 * Describes a head photo update request for one uid, sending either a new image file or the id of
 * an existing image. The reply is parsed into UpdatePhotoResp, whose current photo the callback
 * uses and getCurHeadPhoto exposes.
 */
package ft.core.task.user;

import android.annotation.SuppressLint;

import ft.bean.user.HeadPhotoBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.UpdatePhotoResp;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

/**
 * 更新头像
 * 
 * @category JsonHttpTask
 * 
 */
public class UpdatePhotoTask extends JsonHttpTask {
	public final static String TYPE = UpdatePhotoTask.class.getSimpleName();

	protected long uid = -10000L;
	/**
	 * When set, the callback deletes this file after copying it into the photo store.
	 */
	protected File image = null;
	protected long imageId = -10000L;

	protected UpdatePhotoResp resp;

	public UpdatePhotoTask() {

	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public File getImage() {
		return image;
	}

	public void setImage(File image) {
		this.image = image;
	}

	public long getImageId() {
		return imageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Keyed by uid, e.g. uid 7 gives UpdatePhotoTask7.
		return TYPE + uid;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		return String.format("updatePhoto:%d", uid);
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new UpdatePhotoResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	public HeadPhotoBean getCurHeadPhoto() {
		// Null until setResp has run.
		return resp == null ? null : resp.getCurPhoto();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq req = new JSONHttpReq(UserUrl.updatePhoto(),
				false);
		this.sign(req, token);
		req.setParams("uid", uid, -10000L);
		// A set image file wins over imageId, which is sent only when no file is set.
		if (image != null) {
			req.setParams("image", image);
		} else {
			req.setParams("image_id", imageId, -10000L);
		}
		return req;
	}
}
