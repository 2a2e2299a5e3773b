/*
 * Holds one post in a topic thread and converts it to and from JSONObject. It also has two static
 * helpers that turn a comma-separated id string into a list of Long and back. relateUidArray is
 * stored in that comma-separated form, so these helpers are the way to read and write it as ids.
 * toJson and toStruct must keep the same key names, including package_id for photoPackageId.
 */
package ft.bean.tribe;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class PostBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;

	/**
	 * Codes for postType; the class stores any int without checking it against them.
	 */
	public static final int POST_TYPE_LZ = 1;

	public static final int POST_TYPE_CZ = 2;

	public static final int POST_TYPE_REPLY_CZ = 12;

	public static final int POST_TYPE_REPLY_A_CZ = 22;

	/**
	 * Codes for contentType; as with postType, nothing here checks the stored value.
	 */
	public static final int CONTENT_TYPE_IMAGE = 2;

	public static final int CONTENT_TYPE_AUDIO = 3;

	public static final int CONTENT_TYPE_VEDIO = 4;

	public static final int CONTENT_TYPE_VIBRATION = 6;

	public static final int CONTENT_TYPE_MUSIC = 7;

	protected long postId;

	protected long topicId;

	protected long toPostId;

	protected long tribeId;

	protected long uid;

	protected int floor;

	protected long createTime;

	protected long updateTime;

	protected int postType;

	protected int postStatus;

	protected int contentType;

	protected String content;

	protected long photoId;

	protected long photoPackageId;

	/**
	 * Comma-separated ids such as "12,34", or null when there are none, matching what
	 * listToLongStr returns for an empty list.
	 */
	protected String relateUidArray;

	/**
	 * Stored as an int flag rather than a boolean, and written and read as a JSON number.
	 */
	protected int isAnonymous;

	public JSONObject toJson(JSONObject json) throws JSONException {
		json.put("post_id", postId);
		json.put("topic_id", topicId);
		json.put("to_post_id", toPostId);
		json.put("tribe_id", tribeId);
		json.put("uid", uid);
		json.put("photo_id", photoId);
		json.put("package_id", photoPackageId);
		json.put("floor", floor);
		json.put("create_time", createTime);
		json.put("update_time", updateTime);
		json.put("is_anonymous", isAnonymous);
		json.put("post_type", postType);
		json.put("post_status", postStatus);
		json.put("content_type", contentType);
		// org.json's put removes the key instead of storing null, so a null relateUidArray or
		// content leaves that key out. On read, toStruct turns a missing relate_uid_array into
		// null but requires content.
		json.put("relate_uid_array", relateUidArray);
		json.put("content", content);
		return json;
	}

	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	/**
	 * Every key is required except relate_uid_array, which optString turns into null when absent.
	 * A missing key throws JSONException part way through, with earlier fields already
	 * overwritten.
	 */
	public void toStruct(JSONObject json) throws JSONException {
		postId = json.getLong("post_id");
		topicId = json.getLong("topic_id");
		toPostId = json.getLong("to_post_id");
		tribeId = json.getLong("tribe_id");
		uid = json.getLong("uid");
		photoId = json.getLong("photo_id");
		photoPackageId = json.getLong("package_id");
		floor = json.getInt("floor");
		createTime = json.getLong("create_time");
		updateTime = json.getLong("update_time");
		isAnonymous = json.getInt("is_anonymous");
		postType = json.getInt("post_type");
		postStatus = json.getInt("post_status");
		contentType = json.getInt("content_type");
		relateUidArray = json.optString("relate_uid_array", null);
		content = json.getString("content");
	}

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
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

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public long getPhotoPackageId() {
		return photoPackageId;
	}

	public void setPhotoPackageId(long photoPackageId) {
		this.photoPackageId = photoPackageId;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public int getPostType() {
		return postType;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	public int getPostStatus() {
		return postStatus;
	}

	public void setPostStatus(int postStatus) {
		this.postStatus = postStatus;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getRelateUidArray() {
		return relateUidArray;
	}

	public void setRelateUidArray(String relateUidArray) {
		this.relateUidArray = relateUidArray;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Splits on commas and parses each piece, so "5,7" gives [5, 7], and null or "" gives an empty
	 * list, never null. A trailing comma ("5,7,") is dropped by split, but an empty or padded
	 * piece, as in "5,,7" or "5, 7", throws NumberFormatException.
	 */
	public final static List longStrToList(String longStr) {
		List list = new LinkedList();
		if (longStr != null && longStr.length() > 0) {
			String[] arr = longStr.split(",");
			for (String s : arr) {
				list.add(new Long(s));
			}
			return list;
		} else {
			return list;
		}

	}
	
	/**
	 * Inverse of longStrToList. Every element must be a Long or the cast throws
	 * ClassCastException, so [5, 7] builds ",5,7" and substring(1) drops the leading comma to
	 * return "5,7".
	 */
	public final static String listToLongStr(Collection list){
		// Returns null rather than an empty string when there is nothing to join.
		if(list == null || list.size()<1) return null;
		StringBuilder sb = new StringBuilder();
		for(Iterator it = list.iterator();it.hasNext();){
			Long l = (Long)it.next();
			sb.append(',').append(l);
		}
		return sb.substring(1);
	}
}
