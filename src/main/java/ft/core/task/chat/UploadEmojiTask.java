/*
 * Uploads a custom emoji, given as an image file or an existing image id plus type, content and
 * flag, and stores the server's emoji in the local database. build turns the fields into a signed
 * request, and setResp keeps the parsed reply in resp. Callback.onResult removes the emoji the
 * server names for removal, inserts the new one and caches the uploaded file. The resulting
 * EmojiEntity is left in emoji for callers to read through getEmoji.
 */
package ft.core.task.chat;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.emoji.EmojiEntity;
import ft.core.file.FtFileCenter;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.UploadEmojiResp;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.FileHelper;
import wv.common.http.JSONHttpReq;

public class UploadEmojiTask extends JsonHttpTask {

	public final static String TYPE = UploadEmojiTask.class
			.getSimpleName();
	protected int emojiType = -10000;
	protected String content = null;
	protected File image = null;
	protected int flag = -10000;
	protected long imageId = -10000;

	public UploadEmojiTask() {
	}

	public int getEmojiType() {
		return emojiType;
	}

	public void setEmojiType(int emojiType) {
		this.emojiType = emojiType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public File getImage() {
		return image;
	}

	public void setImage(File image) {
		this.image = image;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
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
		// The id follows what is sent: a file gives "UploadEmojiTask" plus its path, otherwise
		// "UploadEmojiTask" plus imageId, e.g. "UploadEmojiTask17".
		return image != null ? new StringBuilder(TYPE).append(image.getPath())
				.toString() : new StringBuilder(TYPE).append(imageId)
				.toString();
	}

	protected UploadEmojiResp resp;
	/**
	 * Null until onResult sees status 200.
	 */
	protected EmojiEntity emoji;

	@Override
	protected void setResp(JSONObject jsonObject) throws JSONException {
		ftResp = resp = new UploadEmojiResp();
		resp.toStruct(jsonObject);
	}

	public EmojiEntity getEmoji() {
		return emoji;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tp) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.ChatUrl.updateEmoji(),
				false);
		sign(req, tp);
		req.setParams("type", emojiType, -10000);
		req.setParams("content", content);
		req.setParams("flag", flag, -10000);
		// A file wins over imageId; image_id is sent only when no file is set.
		if (image != null) {
			req.setParams("image", image);
		} else {
			req.setParams("image_id", imageId, -10000);
		}
		return req;
	}

	@Override
	protected String getFeature() {
		// One feature string for every upload, whatever the image.
		return "uploadEmoji";
	}

	public static class Callback extends TaskCallback<UploadEmojiTask> {

		private FtDbCenter dbCenter;
		private FtFileCenter fileCenter;

		public Callback(FtDbCenter dbCenter, FtFileCenter fileCenter) {
			this.dbCenter = dbCenter;
			this.fileCenter = fileCenter;
		}

		@Override
		public void onResult(UploadEmojiTask task) {
			if (task.resp.getStatus() == 200) {
				// The delete runs before the insert, so the emoji named by getRemoveId leaves the
				// table before the new one is added.
				dbCenter.deleteEmoji(task.resp.getRemoveId());
				task.emoji = new EmojiEntity(task.resp.getEmoji());
				dbCenter.insertEmoji(task.emoji);
				if (task.image != null) {
					// Uses the package and image ids of the entity built from the reply; an
					// IOException from the copy is caught and the database rows stay.
					File img = fileCenter.getEmojiFile(task.emoji.getPackageId(), task.emoji.getImageId());
					try {
						FileHelper.copyFile(task.image, img);
						task.image.deleteOnExit();
					} catch (IOException e) {
					}
				}
			}
		}

		@Override
		public void onError(UploadEmojiTask task, Exception e) {
		}

	}
}
