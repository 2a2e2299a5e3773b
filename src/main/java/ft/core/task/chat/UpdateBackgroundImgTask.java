/*
 * Uploads a new background image for the object objectId through a signed request, and parses the
 * reply into an UpdateBackgroundImgResp. The callback then reads the returned id and copies
 * backgroundImg locally, so the file must stay readable until the task ends.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.UpdateBackgroundImgResp;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

/**
 * 修改背景图片
 *
 */
public class UpdateBackgroundImgTask extends JsonHttpTask {

	public static final String TYPE = UpdateBackgroundImgTask.class.getSimpleName();
	
	protected UpdateBackgroundImgResp resp;
	
	
	protected long objectId = -10000L; // 对象id  
	/**
	 * Local image file that is sent and then copied to the background path.
	 */
	protected File backgroundImg = null;
	
	
	public UpdateBackgroundImgTask() {
		super();		
	}

	public File getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(File backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}
	
	public long getObjectId() {
		return objectId;
	}

	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public String getId() {
		// e.g. objectId 9 gives "UpdateBackgroundImgTask9".
		return TYPE + objectId;
	}
	
	/**
	 * Returns null until setResp has parsed a reply.
	 */
	public String getBackgroundImgId() {
		return resp == null ? null : resp.getBackgroundImg();
	}

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		this.ftResp = this.resp = new UpdateBackgroundImgResp();
		this.resp.toStruct(jsonObj);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tok) {
		JSONHttpReq req = new JSONHttpReq(
				ChatUrl.updateBackgroundImg(), false);
		sign(req, tok);
		// objectId is passed with its -10000L sentinel; the image goes in as a File.
		req.setParams("id", objectId, -10000L);
		req.setParams("background_img", backgroundImg);
		return req;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		return String.format("updateBackgroundImg:%d", objectId);
	}
}
