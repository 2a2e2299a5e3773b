/*
 * Describes one post to send in a tribe topic. build turns the fields into a signed JSONHttpReq
 * for the send-post URL, and setResp parses the server's answer into resp for
 * SendPostTask$Callback to read. Optional numbers start at -10000 and strings and files at null,
 * and the same -10000 is passed to setParams beside each numeric field. contentType selects which
 * media fields are sent; the persist builder switches on the same cases, so a new content type
 * needs a case in both.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.entity.tribe.PostEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.SendPostResp;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class SendPostTask extends JsonHttpTask {

	public static final String TYPE = SendPostTask.class.getSimpleName();

	/**
	 * Filled by the callback from the database by localId, not by this class.
	 */
	protected PostEntity			post;
	protected SendPostResp			resp;
	/**
	 * Key of the locally stored post; getId and the callback both depend on it.
	 */
	protected long					localId			= -10000l;

	protected long					topicId			= -10000l;				//日记本id
	protected long					toPostId		= -10000l;				//被评论的回帖id
	protected long					tribeId			= -10000l;				//部落id
	protected long					photoId			= -10000l;				//头像id
	protected long					photoPackageId	= -10000l;				//头像版本id
	protected int					isAnonymous		= -10000;				//是否匿名
	protected String				relateUids		= null;					//相关人
	protected int					contentType		= -10000;				//编码格式 1：文本 2：图片
	protected String				text			= null;					//内容
	protected File					image			= null;					//图片
	protected File					vedio			= null;					//视频
	protected File					audio			= null;					//音频
	protected long					imageId			= -10000;
	protected long					packageId		= -10000;
	protected String				data			= null;
	/**
	 * Sent only for content types 3, 4, 6 and 7.
	 */
	protected int					mediaLength		= -10000;				//多媒体时间长度
	/**
	 * Sent only for content type 7.
	 */
	protected int					musicType		= -10000;



	/**
	 * @return the localId
	 */
	public long getLocalId() {
		return localId;
	}

	public long getTopicId() {
		return topicId;
	}

	public long getToPostId() {
		return toPostId;
	}

	public void setToPostId(long toPostId) {
		this.toPostId = toPostId;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getPhotoId() {
		return photoId;
	}

	public long getPhotoPackageId() {
		return photoPackageId;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public String getRelateUids() {
		return relateUids;
	}

	public int getContentType() {
		return contentType;
	}

	public String getText() {
		return text;
	}

	public File getImage() {
		return image;
	}

	public File getVedio() {
		return vedio;
	}

	public File getAudio() {
		return audio;
	}

	public long getImageId() {
		return imageId;
	}

	public long getPackageId() {
		return packageId;
	}

	public String getData() {
		return data;
	}



	public int getMediaLength() {
		return mediaLength;
	}



	public int getMusicType() {
		return musicType;
	}



	/**
	 * @param localId
	 *            the localId to set
	 */
	public void setLocalId(long localId) {
		this.localId = localId;
	}

	/**
	 * 所发送回帖的日记本ID
	 * 
	 * @param topicId
	 */
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public void setPhotoPackageId(long photoPackageId) {
		this.photoPackageId = photoPackageId;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public void setRelateUids(String relateUids) {
		this.relateUids = relateUids;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImage(File image) {
		this.image = image;
	}

	public void setVedio(File vedio) {
		this.vedio = vedio;
	}

	public void setAudio(File audio) {
		this.audio = audio;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public void setData(String data) {
		this.data = data;
	}



	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}



	public void setMusicType(int musicType) {
		this.musicType = musicType;
	}



	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Built from the class's simple name and the local id, e.g. localId 42 gives
		// SendPostTask42, so two tasks for the same local post share an id.
		return TYPE + localId;
	}

	@Override
	protected void setResp(JSONObject obj) throws JSONException {
		resp = new SendPostResp();
		ftResp = resp;
		resp.toStruct(obj);
	}

	public PostEntity getPost() {
		return post;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq jhq = new JSONHttpReq(TribeUrl.sendPost(), false);

		sign(jhq, token);

		// The third argument is the field's unset value -10000, given for every numeric parameter
		// here; the String and File parameters use the two-argument overloads.
		jhq.setParams("to_post_id", toPostId, -10000L);
		jhq.setParams("tribe_id", tribeId, -10000L);
		jhq.setParams("photo_id", photoId, -10000L);
		jhq.setParams("photo_package_id", photoPackageId, -10000L);
		jhq.setParams("is_anonymous", isAnonymous, -10000);
		jhq.setParams("relate_uid", relateUids);
		jhq.setParams("content_type", contentType, -10000);
		jhq.setParams("text", text);

		// content-specific parameters by content type
		switch (contentType) {
		case 2:
			// For type 2 the image may be null, since the persist builder rebuilds it only when a
			// path was stored.
			jhq.setParams("image", image);

			break;

		case 3:
			jhq.setParams("audio", audio);
			jhq.setParams("media_length", mediaLength, -10000);

			break;

		case 4:
			jhq.setParams("vedio", vedio);
			// Type 4 sends its preview image under the same image key that type 2 uses.
			jhq.setParams("image", image);
			jhq.setParams("media_length", mediaLength, -10000);

			break;

		case 7:
			jhq.setParams("data", data);
			jhq.setParams("music_type", musicType, -10000);
			jhq.setParams("media_length", mediaLength, -10000);
			break;
		case 6:
			jhq.setParams("data", data);
			jhq.setParams("media_length", mediaLength, -10000);
			break;

		default:
			break;
		}

		return jhq;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// Formats tribeId and toPostId; an unset toPostId shows as -10000, e.g. tribe 5 gives
		// sendPost:5:-10000. SuppressLint covers the default-locale String.format.
		return String.format("sendPost:%d:%d", tribeId, toPostId);
	}

}
