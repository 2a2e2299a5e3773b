/*
 * Holds one mail record, read from the current row of a database cursor or filled through a
 * 19-argument constructor, and exposes every field through plain accessors. The constants give the
 * codes that mailType can hold. For MAIL_SHARE_TOPIC, topicId carries the topic the mail refers
 * to.
 */
package ft.core.entity.tribe;

import android.database.Cursor;

import java.io.Serializable;

public class MailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The mailType codes fall into groups: single digits for topic mail, 1x for mentions, 2x for
     * replies and 3x for praise.
     */
    public static final int MAIL_SHARE_TOPIC = 1;// 部落分享
    public static final int MAIL_TOPIC = 2;
    public static final int MAIL_TOPIC_AT = 11;// 话题中被@
    public static final int MAIL_POST_AT = 12;// 回复中被@
    public static final int MAIL_REPLY_CZ = 21;
    public static final int MAIL_REPLY_LZ = 22;// 楼主话题被回复
    public static final int MAIL_PRAISE = 31;// 点赞

    /**
     * This code is negative, unlike every type code above, so it cannot be confused with any of
     * them.
     */
    public static final int MAIL_FAIL_POST = -2;// 回复失败

    protected long mailId;
    protected long topicId;// mailType为MAIL_SHARE_TOPIC时本字段作为该私信邮件对应的话题ID
    protected long localId;// 邮件本地ID
    protected long tribeId;
    protected long uid;
    protected long photoId;
    protected long photoPackageId;
    /**
     * Kept as the raw int read from the is_read column rather than as a boolean.
     */
    protected int isRead;
    protected int mailStatus;
    protected int mailType;
    /**
     * Stored as a long and read with getLong, unlike the int timestamps of the emoji entities.
     */
    protected long createTime;
    protected int isAnonymous;
    protected int contentType;
    protected int topicContentType;
    /**
     * Kept as the single string stored in the relate_uid_array column; nothing in this class
     * splits it into IDs.
     */
    protected String relateUidArray;
    protected String content;
    protected String topicTitle;
    protected String topicContent;
    protected String fileName;

    public MailEntity() {

    }

    /**
     * Reads the cursor's current row without moving or closing it, so the caller positions and
     * closes the cursor; all 19 columns named below must be in the query's projection.
     */
    public MailEntity(Cursor cursor) {
        mailId = cursor.getLong(cursor.getColumnIndex("mail_id"));
        topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        localId = cursor.getLong(cursor.getColumnIndex("local_id"));
        tribeId = cursor.getLong(cursor.getColumnIndex("tribe_id"));
        uid = cursor.getLong(cursor.getColumnIndex("uid"));
        photoId = cursor.getLong(cursor.getColumnIndex("photo_id"));
        photoPackageId = cursor.getLong(cursor.getColumnIndex("photo_package_id"));
        isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
        mailStatus = cursor.getInt(cursor.getColumnIndex("mail_status"));
        mailType = cursor.getInt(cursor.getColumnIndex("mail_type"));
        createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        isAnonymous = cursor.getInt(cursor.getColumnIndex("is_anonymous"));
        contentType = cursor.getInt(cursor.getColumnIndex("content_type"));
        topicContentType = cursor.getInt(cursor.getColumnIndex("topic_content_type"));
        relateUidArray = cursor.getString(cursor.getColumnIndex("relate_uid_array"));
        content = cursor.getString(cursor.getColumnIndex("content"));
        topicTitle = cursor.getString(cursor.getColumnIndex("topic_title"));
        topicContent = cursor.getString(cursor.getColumnIndex("topic_content"));
        fileName = cursor.getString(cursor.getColumnIndex("file_name"));
    }

    /**
     * The arguments follow the field declaration order, from mailId first to fileName last.
     * Swapping adjacent arguments of the same type, such as the seven leading longs, still
     * compiles, so callers must keep this order exactly.
     */
    public MailEntity(long mailId, long topicId, long localId, long tribeId, long uid, long photoId,
              long photoPackageId, int isRead, int mailStatus, int mailType, long createTime, int isAnonymous,
              int contentType, int topicContentType, String relateUidArray, String content,
              String topicTitle, String topicContent, String fileName) {
        // An explicit call to Object's no-argument constructor, which the compiler would insert
        // anyway.
        super();
        this.mailId = mailId;
        this.topicId = topicId;
        this.localId = localId;
        this.tribeId = tribeId;
        this.uid = uid;
        this.photoId = photoId;
        this.photoPackageId = photoPackageId;
        this.isRead = isRead;
        this.mailStatus = mailStatus;
        this.mailType = mailType;
        this.createTime = createTime;
        this.isAnonymous = isAnonymous;
        this.contentType = contentType;
        this.topicContentType = topicContentType;
        this.relateUidArray = relateUidArray;
        this.content = content;
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
        this.fileName = fileName;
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

    public long getMailId() {
        return mailId;
    }

    public void setMailId(long mailId) {
        this.mailId = mailId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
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

    /**
     * Returns the raw int flag; callers decide which values count as read.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMailStatus() {
        return mailStatus;
    }

    public void setMailStatus(int mailStatus) {
        this.mailStatus = mailStatus;
    }

    public int getMailType() {
        return mailType;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw int flag exactly as loaded or set.
     */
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

    public int getTopicContentType() {
        return topicContentType;
    }

    public void setTopicContentType(int topicContentType) {
        this.topicContentType = topicContentType;
    }

    /**
     * Returns the stored string as it is, so any parsing into user IDs is left to the caller.
     */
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

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * This and the cursor constructor are the only places fileName is set, apart from the full
     * constructor.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
