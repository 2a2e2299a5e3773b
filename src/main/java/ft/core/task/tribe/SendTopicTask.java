/*
 * Holds everything needed to create a topic in a tribe and sends it. build adds the signed
 * parameters for the send-topic URL, setResp parses the answer into resp, and
 * SendTopicTask$Callback reads resp, topic and ttMaps afterwards. Optional numbers start at -10000
 * and strings and files at null, while localId starts at 0. contentType picks the media
 * parameters; the persist builder handles the same cases, so the two must change together.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.SendTopicResp;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class SendTopicTask extends JsonHttpTask {

	public static final String TYPE = SendTopicTask.class.getSimpleName();

	/**
	 * Loaded by the callback from the database by localId after the request finishes.
	 */
	protected TopicEntity			topic;
	protected List					ttMaps;
	protected SendTopicResp			resp;
	/**
	 * Has no initializer, so it is 0 until set, unlike the -10000 defaults of the other ids.
	 */
	protected long					localId;

	protected long					tribeId			= -10000;				//部落id
	protected String				title			= null;					//标题
	protected long					photoId			= -10000;				//头像
	protected long					photoPackageId	= -10000;
	protected int					isAnonymous		= -10000;				//是否匿名
	protected int					contentType		= -10000;				//编码格式 1：普通文本 2：图片
	protected String				relateUids		= null;
	protected String				text			= null;					//内容
	/**
	 * Raw list whose elements are cast to File by build and by the persist builder.
	 */
	protected List					images			= null;					//文件数据
	protected File					vedio			= null;					//视频文件
	/**
	 * Preview image for type 4, sent under the image key.
	 */
	protected File					vedioImage		= null;					//视频图
	protected File					audio			= null;					//文件数据
	protected long					imageId			= -10000;
	protected long					packageId		= -10000;
	protected String				data			= null;
	protected int					mediaLength		= -10000;				//多媒体时间长度
	protected int					musicType		= -10000;
	
	/**
	 * @return the localId
	 */
	public long getLocalId() {
		return localId;
	}

	/**
	 * @return the tribeId
	 */
	public long getTribeId() {
		return tribeId;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the photoId
	 */
	public long getPhotoId() {
		return photoId;
	}

	public long getPhotoPackageId() {
		return photoPackageId;
	}

	public void setPhotoPackageId(long photoPackageId) {
		this.photoPackageId = photoPackageId;
	}

	/**
	 * @return the isAnonymous
	 */
	public int getIsAnonymous() {
		return isAnonymous;
	}

	/**
	 * @return the contentType
	 */
	public int getContentType() {
		return contentType;
	}

	/**
	 * @return the uids
	 */
	public String getRelateUids() {
		return relateUids;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the files
	 */
	public List getImages() {
		return images;
	}

	/**
	 * @param localId
	 *            the localId to set
	 */
	public void setLocalId(long localId) {
		this.localId = localId;
	}

	/**
	 * @param tribeId
	 *            the tribeId to set
	 */
	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param photoId
	 *            the photoId to set
	 */
	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	/**
	 * @param isAnonymous
	 *            the isAnonymous to set
	 */
	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	/**
	 * @param contentType
	 *            the contentType to set
	 */
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	/**
	 * @param uids
	 *            the uids to set
	 */
	public void setRelateUids(String uids) {
		this.relateUids = uids;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param files
	 *            the files to set
	 */
	public void setImages(List files) {
		this.images = files;
	}

	public long getImageId() {
		return imageId;
	}

	public long getPackageId() {
		return packageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}

	public int getMusicType() {
		return musicType;
	}

	public void setMusicType(int musicType) {
		this.musicType = musicType;
	}

	public File getVedio() {
		return vedio;
	}

	public File getVedioImage() {
		return vedioImage;
	}

	public File getAudio() {
		return audio;
	}

	public void setVedio(File vedio) {
		this.vedio = vedio;
	}

	public void setVedioImage(File vedioImage) {
		this.vedioImage = vedioImage;
	}

	public void setAudio(File audio) {
		this.audio = audio;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// For example, localId 7 gives SendTopicTask7, so tasks for the same local topic share an
		// id.
		return TYPE + localId;
	}

	@Override
	protected void setResp(JSONObject obj) throws JSONException {
		resp = new SendTopicResp();
		// ftResp gives the base class the same response; the callback reads resp.getStatus with no
		// null check, so this must run before onResult.
		ftResp = resp;
		resp.toStruct(obj);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq jhq = new JSONHttpReq(TribeUrl.sendTopic(), false);

		sign(jhq, token);

		// Each numeric parameter gets -10000, its unset default, as the third argument; String and
		// File parameters use the two-argument overloads.
		jhq.setParams("tribe_id", tribeId, -10000L);
		jhq.setParams("title", title);
		jhq.setParams("photo_id", photoId, -10000L);
		jhq.setParams("photo_package_id", photoPackageId, -10000L);
		jhq.setParams("is_anonymous", isAnonymous, -10000);
		jhq.setParams("relate_uid", relateUids);
		jhq.setParams("content_type", contentType, -10000);
		jhq.setParams("text", text);

		// content-specific parameters by content type
		switch (contentType) {
		case 2:

			// A null list sends no image; otherwise setParams is called with the image key once
			// per file, in list order.
			if (images != null) {
				for (File f : (List<File>) images) {
					jhq.setParams("image", f);
				}
			}

			break;

		case 3:
			jhq.setParams("audio", audio);
			jhq.setParams("media_length", mediaLength, -10000);

			break;

		case 4:
			jhq.setParams("vedio", vedio);
			jhq.setParams("media_length", mediaLength, -10000);
			// Type 4 sends its preview under the same image key that type 2 uses for its pictures.
			jhq.setParams("image", vedioImage);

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
		// Formats tribeId and contentType, e.g. tribe 3 with type 2 gives sendTopic:3:2;
		// SuppressLint covers the default-locale format.
		return String.format("sendTopic:%d:%d", tribeId, contentType);
	}
}
