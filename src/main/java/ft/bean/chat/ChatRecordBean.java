/*
 * Holds one chat message and moves it to and from a flat JSON object with snake_case keys.
 * toJson(JSONObject) writes all nine fields into an object the caller supplies, and toJson() does
 * the same into a fresh one. toStruct reads the same keys back, so a key renamed in one method
 * must be renamed in the other. The message body stays an opaque string in content, and
 * contentType records which kind it is.
 */
package ft.bean.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
 * 会话聊天主要内容
 *
 */
public class ChatRecordBean implements Serializable, IToJsonPlus, IToStruct {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes meant for contentType. They are not one contiguous range (0X01 to 0X07, then 0X51 and
	 * 0X33), and neither toStruct nor setContentType checks a value against them.
	 */
	public static final int CHAT_TYPE_TEXT = 0X01;	//文字
	public static final int CHAT_TYPE_IMAGE = 0X02;	//图片
	public static final int CHAT_TYPE_AUDIO = 0X03;	//语音
	public static final int CHAT_TYPE_VEDIO = 0X04;	//视频
	public static final int CHAT_TYPE_SELF_EMOJI = 0X05;	//自定义表情
	public static final int CHAT_TYPE_VIBRATION = 0X06;	//震屏
	public static final int CHAT_TYPE_MUSIC = 0X07;		//音乐
	public static final int CHAT_TYPE_GROUP_ADD_MSG = 0X51; //群介绍信息
	public static final int CHAT_TYPE_LOCATION = 0X33; //群附近通知
	
	protected long chatId = 0;						/** 消息id*/
	protected long fromUid = 0;						/** 发送方用户id*/
	protected long toUid = 0;						/** 接收方用户id*/
	protected long dialogueId = 0;					/** 会话id*/
	protected long photoPackageId = 0;				/** 表情分类id*/
	protected long photoId = 0;						/** 表情id*/
	protected int createUtime = 0;					/** 发送的时间*/
	protected int contentType = 0;					/** type */
	protected String content = null;				/** 发送内容*/
	
	public ChatRecordBean() {}
	
	@Override
	public JSONObject toJson(JSONObject joResult) throws JSONException {
		joResult.put("chat_id", this.chatId);
		joResult.put("from_uid", this.fromUid);
		joResult.put("to_uid", this.toUid);
		joResult.put("dialogue_id", this.dialogueId);
		joResult.put("package_id", this.photoPackageId);
		joResult.put("photo_id", this.photoId);
		joResult.put("create_utime", this.createUtime);
		joResult.put("content_type", this.contentType);
		joResult.put("content", this.content);
		return joResult;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		this.chatId = jInfo.getLong("chat_id");
		this.fromUid = jInfo.getLong("from_uid");
		this.toUid = jInfo.getLong("to_uid");
		this.dialogueId = jInfo.getLong("dialogue_id");
		this.photoPackageId = jInfo.getLong("package_id");
		this.photoId = jInfo.getLong("photo_id");
		this.createUtime = jInfo.getInt("create_utime");
		this.contentType = jInfo.getInt("content_type");
		// An absent content key yields null, which matches what toJson leaves out for a null
		// content, so null survives a round trip.
		this.content = jInfo.optString("content", null);
	}
	
	public long getChatId() {
		return chatId;
	}
	public void setChatId(long chatId) {
		this.chatId = chatId;
	}
	public long getFromUid() {
		return fromUid;
	}
	public void setFromUid(long fromUid) {
		this.fromUid = fromUid;
	}
	public long getToUid() {
		return toUid;
	}
	public void setToUid(long toUid) {
		this.toUid = toUid;
	}
	public long getDialogueId() {
		return dialogueId;
	}
	public void setDialogueId(long dialogueId) {
		this.dialogueId = dialogueId;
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
	public int getCreateUtime() {
		return createUtime;
	}
	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}
	public int getContentType() {
		return contentType;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
