/*
 * Builds the signed request that deletes one emoji by image id and parses the reply into a
 * DeleteEmojiResp for its callback.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.DeleteEmojiResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class DeleteEmojiTask extends JsonHttpTask {
	public static final String TYPE = DeleteEmojiTask.class.getSimpleName();

	protected long imageId = -10000L;// 表情id

	protected DeleteEmojiResp resp;

	public long getImageId() {
		return imageId;
	}

	public void setImageId(final long imageId) {
		this.imageId = imageId;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id is unique per image; for example, image 8 gives "DeleteEmojiTask8".
		return TYPE + imageId;
	}

	@Override
	protected void setResp(final JSONObject json) throws JSONException {
		resp = new DeleteEmojiResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(final TokenPlusBean plus) {
		JSONHttpReq req = new JSONHttpReq(ChatUrl.deleteEmoji(), false);
		sign(req, plus);
		// imageId keeps -10000L unless setImageId ran, and that same value is given to setParams
		// as its third argument.
		req.setParams("image_id", imageId, -10000L);
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// Image 8 gives "deleteEmoji:8".
		return String.format("deleteEmoji:%d", imageId);
	}
}
