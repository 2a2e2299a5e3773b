/*
 * Builds the signed request that deletes several emojis at once and parses the reply into a
 * DeleteEmojisResp. The image ids are sent in one parameter, joined by PostBean.listToLongStr.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.tribe.PostBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.DeleteEmojisResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class DeleteEmojisTask extends JsonHttpTask {
	public static final String TYPE = DeleteEmojisTask.class.getSimpleName();

	/**
	 * Captured once, when the instance is constructed, so getId returns the same value for the
	 * task's whole life.
	 */
	protected final long time = System.currentTimeMillis();

	protected List imageIds;// 表情id

	protected DeleteEmojisResp resp;

	public List getImageIds() {
		return imageIds;
	}

	public void setImageIds(final List imageIds) {
		this.imageIds = imageIds;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// There is no single key to use, so the id is the creation time; tasks made in different
		// milliseconds get different ids.
		return TYPE + time;
	}

	@Override
	protected void setResp(final JSONObject json) throws JSONException {
		resp = new DeleteEmojisResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(final TokenPlusBean plus) {
		JSONHttpReq req = new JSONHttpReq(ChatUrl.deleteEmojis(), false);
		sign(req, plus);
		req.setParams("image_id", PostBean.listToLongStr(imageIds));
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// imageIds must be set before this runs; three ids give "deleteEmojis:3".
		return String.format("deleteEmojis:%d", imageIds.size());
	}
}
