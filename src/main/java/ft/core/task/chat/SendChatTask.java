/*
 * Holds one outgoing chat message and turns it into a signed HTTP request. The common fields are
 * always sent, then a switch on contentType adds that type's fields. The reply is parsed into a
 * SendChatResp, which the callback uses together with localId to update the stored record. The
 * persist builder writes the same fields to JSON so that a queued send can be stored and rebuilt.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.SendChatResp;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

/**
 * 发送消息  
 */
public class SendChatTask extends JsonHttpTask {

	public static final String TYPE = SendChatTask.class.getSimpleName();
	
	protected SendChatResp resp;	
	
	/**
	 * Key of the local chat record that the callback updates; it is also the basis of getId.
	 */
	protected long localId = -10000L;
	protected long toUid = -10000L;
	/**
	 * Values with their own branch in build are 1 to 7 and 51; any other value sends only the
	 * text.
	 */
	protected int contentType = -10000;
	protected long photoPackageId = -10000L;
	protected long photoId = -10000L;    
	protected String relateUids = null; // 可以多个
	protected String text = null;
	protected String data = null;
	/**
	 * Used by types 3, 4, 6 and 7.
	 */
	protected int mediaLength = -10000;	 		
	/**
	 * Used by types 2, 4 and 51.
	 */
	protected File image = null;        		
	protected long imageId = -10000L;   	
	protected long packageId = -10000L;
	protected File vedio = null;
	protected File audio = null;		    	
	protected int musicType = -10000;	
	
	/**
	 * Unlike the other fields these default to 0.0, not the -10000 sentinel, and build sends them
	 * without a sentinel.
	 */
	protected double lat;		// 纬度（位置消息）
	protected double lng;		// 经度（位置消息）
	

	public SendChatTask() {
		super();
	}
	
	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}

	public long getToUid() {
		return toUid;
	}

	public void setToUid(long idOTo) {
		this.toUid = idOTo;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public long getPhotoPackageId() {
		return photoPackageId;
	}

	public void setPhotoPackageId(long photoPackageId) {
		this.photoPackageId = photoPackageId;
	}

	public long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public String getRelateUids() {
		return relateUids;
	}

	public void setRelateUids(String relateUids) {
		this.relateUids = relateUids;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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

	public long getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public File getVedio() {
		return vedio;
	}

	public void setVedio(File vedio) {
		this.vedio = vedio;
	}

	public File getAudio() {
		return audio;
	}

	public void setAudio(File audio) {
		this.audio = audio;
	}

	public int getMusicType() {
		return musicType;
	}

	public void setMusicType(int musicType) {
		this.musicType = musicType;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
	
	/**
	 * Sets only resp, not ftResp as the JSON overload does.
	 */
	public void setResp(SendChatResp resp) {
		this.resp = resp;
	}

	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public String getId() {
		// One id per local message, e.g. localId 42 gives "SendChatTask42".
		return TYPE + localId;
	}
	
	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		this.ftResp = this.resp = new SendChatResp();
		this.resp.toStruct(jsonObj);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tok) {
		JSONHttpReq req = new JSONHttpReq(
				ChatUrl.sendChat(), false);
		
		sign(req, tok);
		// Each numeric field is passed with the -10000 sentinel it starts with.
		req.setParams("to_uid", toUid, -10000L);
		req.setParams("photo_package_id", photoPackageId, -10000L);
		req.setParams("photo_id", photoId, -10000L);
		req.setParams("content_type", contentType, -10000);
		switch (contentType) {
		case 1: {	// 文本
			req.setParams("relate_uid", relateUids);
			req.setParams("text", text);
			break;
		}
		case 2: {	// 图片
			// image, audio and vedio go in as File objects, while text and data go in as strings.
			req.setParams("image", image);
			req.setParams("image_id", imageId, -10000L);
			break;
		}
		case 3: {	// 语音
			req.setParams("media_length", mediaLength, -10000);
			req.setParams("audio", audio);
			break;
		}
		case 4: {	// 视频
			req.setParams("media_length", mediaLength, -10000);
			req.setParams("vedio", vedio);
			req.setParams("image", image);
			break;
		}
		case 5: {	// 表情
			req.setParams("image_id", imageId, -10000L);
			req.setParams("package_id", packageId, -10000L);
			break;
		}
		case 6: {
			req.setParams("media_length", mediaLength, -10000);
			req.setParams("data", data);
			break;
		}
		case 7: {
			req.setParams("music_type", musicType, -10000);
			req.setParams("media_length", mediaLength, -10000);
			req.setParams("data", data);
			break;
		}
		case 51: {	// 位置
			req.setParams("text", text);
			req.setParams("image", image);
			// lat and lng use the overload that takes no sentinel argument.
			req.setParams("lat", lat);
			req.setParams("lng", lng);
			break;
		}	
		
		// Any other content type, including the -10000 default, sends the text field only.
		default:
			req.setParams("text", text);
			break;
		}
		
		return req;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// Sends to the same user with the same type share a feature, e.g. toUid 5 and contentType
		// 1 give "sendChat:5:1".
		return String.format("sendChat:%d:%d", toUid, contentType);
	}
}
