/*
 * Holds one topic together with its opening post and some local-only state as a serializable
 * record. It can be filled from a database Cursor row, built from a TopicDetailBean, or copied
 * from another TopicEntity. The set overloads fill different groups of fields: set(TopicBean)
 * fills topic fields, set(PostBean) fills post fields and photo ids, and set(TopicEntity) copies
 * every field. status holds one of the STATUS_ codes, and the two shared comparators sort lists of
 * entities by createTime.
 */
package ft.core.entity.tribe;

import android.database.Cursor;

import ft.bean.other.TopicDetailBean;
import ft.bean.tribe.PostBean;
import ft.bean.tribe.TopicBean;

import java.io.Serializable;
import java.util.Comparator;

public class TopicEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Raw, stateless comparators shared by all callers; sorting with them casts every element to
	 * TopicEntity.
	 */
	public static final Comparator TOPIC_DESC = new CreateTimeDescComparator();
	public static final Comparator TOPIC_ASC = new CreateTimeAscComparator();
    
    /**
     * Values stored in status; a new entity from the empty constructor starts at 0, which is
     * STATUS_SENDDING.
     */
    public static final int STATUS_SENDDING = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAIL = -1;
    public static final int STATUS_DELETE = -2;
	
	protected long localId;
	protected long topicId;
	protected long uid;
	protected long photoId;
	protected long photoPackageId;
    protected long tribeId;
    protected long createTime;
    protected long lastPostTime;
    protected long lastPraiseTime;
    protected int praiseNum;
	protected int postNum;
	protected String title;

	/** 以下是post **/
	protected int isAnonymous;
	protected int contentType;
	protected String relateUidArray;
	protected String content;
	
	/** 我的扩展属性 **/
	protected long nowTribeId;
	protected int status;
	protected String fileName;

	public TopicEntity() {

	}

	/**
	 * The cursor must already be positioned on a row. Every named column must be present, because
	 * getColumnIndex returns -1 for a missing column.
	 */
	public TopicEntity(Cursor cursor) {

		topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
		uid = cursor.getLong(cursor.getColumnIndex("uid"));
		photoId = cursor.getLong(cursor.getColumnIndex("photo_id"));
		photoPackageId = cursor.getLong(cursor.getColumnIndex("photo_package_id"));
		tribeId = cursor.getLong(cursor.getColumnIndex("tribe_id"));
		createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
		lastPostTime = cursor.getLong(cursor.getColumnIndex("last_post_time"));
		lastPraiseTime = cursor.getLong(cursor.getColumnIndex("last_praise_time"));
		praiseNum = cursor.getInt(cursor.getColumnIndex("praise_num"));
		postNum = cursor.getInt(cursor.getColumnIndex("post_num"));
		title = cursor.getString(cursor.getColumnIndex("title"));
		
		/** 以下是post **/
		isAnonymous = cursor.getInt(cursor.getColumnIndex("is_anonymous"));
		contentType = cursor.getInt(cursor.getColumnIndex("content_type"));
		relateUidArray = cursor.getString(cursor.getColumnIndex("relate_uid_array"));
		content = cursor.getString(cursor.getColumnIndex("content"));
		
		/** 我的扩展属性 **/
		localId = cursor.getLong(cursor.getColumnIndex("local_id"));
		status = cursor.getInt(cursor.getColumnIndex("status"));
		fileName = cursor.getString(cursor.getColumnIndex("file_name"));
	}
	
	/**
	 * Topic fields come from the bean and post fields from its content. A null bean throws
	 * NullPointerException.
	 */
	public TopicEntity(TopicDetailBean bean) {
		
		set(bean);
		set(bean.getContent());
		
		// An entity built from a detail bean counts as sent (1) rather than the default 0.
		status = STATUS_OK;
	}
	public TopicEntity(TopicEntity bean) {
		
		set(bean);
	}

	public void set(TopicBean bean) {
		
		topicId = bean.getTopicId();
		uid = bean.getUid();
		tribeId = bean.getTribeId();
		createTime = bean.getCreateTime();
		// Both last-activity times start at the creation time. For example, createTime 1000 gives
		// lastPostTime 1000 and lastPraiseTime 1000.
		lastPraiseTime = lastPostTime = lastPraiseTime = createTime;
		praiseNum = bean.getPraiseNum();
		postNum = bean.getPostNum();
		title = bean.getTitle();
	}

	/**
	 * Copies all nineteen instance fields, including localId, nowTribeId, status and fileName.
	 * String fields end up sharing the same references.
	 */
	public void set(TopicEntity bean) {
		
		topicId = bean.topicId;
		uid = bean.uid;
		photoId = bean.photoId;
		photoPackageId = bean.photoPackageId;
		tribeId = bean.tribeId;
		createTime = bean.createTime;
		lastPostTime = bean.lastPostTime;
		lastPraiseTime = bean.lastPraiseTime;
		praiseNum = bean.praiseNum;
		postNum = bean.postNum;
		title = bean.title;
		isAnonymous = bean.isAnonymous;
		contentType = bean.contentType;
		relateUidArray = bean.relateUidArray;
		content = bean.content;
		localId = bean.localId;
		nowTribeId = bean.nowTribeId;
		status = bean.status;
		fileName = bean.fileName;
	}
	
	/**
	 * Only post fields and the two photo ids change; topic fields keep their current values.
	 */
	public void set(PostBean bean) {
		
		isAnonymous = bean.getIsAnonymous();
		contentType = bean.getContentType();
		relateUidArray = bean.getRelateUidArray();
		content = bean.getContent();
		photoId = bean.getPhotoId();
		photoPackageId = bean.getPhotoPackageId();
	}

	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}
	
	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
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

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getLastPostTime() {
		return lastPostTime;
	}

	public void setLastPostTime(long lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public long getLastPraiseTime() {
		return lastPraiseTime;
	}

	public void setLastPraiseTime(long lastPraiseTime) {
		this.lastPraiseTime = lastPraiseTime;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getPostNum() {
		return postNum;
	}

	public void setPostNum(int postNum) {
		this.postNum = postNum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getNowTribeId() {
		return nowTribeId;
	}

	public void setNowTribeId(long nowTribeId) {
		this.nowTribeId = nowTribeId;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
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

	/**
	 * Returns content unchanged, the same value as getContent.
	 */
	public String getContentStr() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
