/*
 * Holds one post record. The first fourteen fields mirror a PostBean, while localId, status and
 * fileName are local-only and survive set(PostBean). Instances come from a cursor row, or from a
 * bean with status forced to 1, or are overwritten in full from another PostEntity by
 * set(PostEntity).
 */
package ft.core.entity.tribe;

import android.database.Cursor;

import ft.bean.tribe.PostBean;

import java.io.Serializable;

public class PostEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    protected long postId;
    protected long topicId;
    protected long toPostId;
    protected long tribeId;
    protected long uid;
    protected long photoId;
    protected long photoPackageId;
    protected int floor;
    protected long createTime;
    protected int isAnonymous;
    protected int postType;
    protected int contentType;
    protected String relateUidArray;
    protected String content;
    // 本地字段
    protected long localId;// 本地ID
    /**
     * Local state that PostBean does not carry: the bean constructor sets it to 1, and
     * set(PostBean) never changes it.
     */
    protected int status;
    /**
     * Stays null until the cursor constructor, set(PostEntity) or setFileName assigns it; neither
     * the bean constructor nor set(PostBean) touches it.
     */
    protected String fileName = null;

    public PostEntity() {

    }

    /**
     * Reads the cursor's current row without moving or closing it. All seventeen named columns,
     * including the local columns local_id, status and file_name, must be in the projection.
     */
    public PostEntity(Cursor cursor) {
        postId = cursor.getLong(cursor.getColumnIndex("post_id"));
        topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        toPostId = cursor.getLong(cursor.getColumnIndex("to_post_id"));
        tribeId = cursor.getLong(cursor.getColumnIndex("tribe_id"));
        uid = cursor.getLong(cursor.getColumnIndex("uid"));
        photoId = cursor.getLong(cursor.getColumnIndex("photo_id"));
        photoPackageId = cursor.getLong(cursor.getColumnIndex("photo_package_id"));
        floor = cursor.getInt(cursor.getColumnIndex("floor"));
        createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        isAnonymous = cursor.getInt(cursor.getColumnIndex("is_anonymous"));
        postType = cursor.getInt(cursor.getColumnIndex("post_type"));
        contentType = cursor.getInt(cursor.getColumnIndex("content_type"));
        relateUidArray = cursor.getString(cursor.getColumnIndex("relate_uid_array"));
        content = cursor.getString(cursor.getColumnIndex("content"));
        localId = cursor.getLong(cursor.getColumnIndex("local_id"));
        status = cursor.getInt(cursor.getColumnIndex("status"));
        fileName = cursor.getString(cursor.getColumnIndex("file_name"));
    }

    /**
     * Copies the bean's fourteen fields and then sets status; localId stays 0 and fileName stays
     * null until assigned.
     */
    public PostEntity(PostBean bean) {
        set(bean);
        // This assignment must follow set(bean), because set(PostBean) leaves status alone.
        status = 1;
    }

    /**
     * Copies only the fields that PostBean has, so calling this on an existing entity keeps its
     * localId, status and fileName.
     */
    public void set(PostBean bean) {
        postId = bean.getPostId();
        topicId = bean.getTopicId();
        toPostId = bean.getToPostId();
        tribeId = bean.getTribeId();
        uid = bean.getUid();
        photoId = bean.getPhotoId();
        photoPackageId = bean.getPhotoPackageId();
        floor = bean.getFloor();
        createTime = bean.getCreateTime();
        isAnonymous = bean.getIsAnonymous();
        postType = bean.getPostType();
        contentType = bean.getContentType();
        relateUidArray = bean.getRelateUidArray();
        content = bean.getContent();
    }

    /**
     * Copies all seventeen fields, local ones included, sharing the String objects, which cannot
     * change. A new field has to be added here, in the cursor constructor and, if the bean has it,
     * in set(PostBean).
     */
    public void set(PostEntity postEntity) {
        postId = postEntity.postId;
        topicId = postEntity.topicId;
        toPostId = postEntity.toPostId;
        tribeId = postEntity.tribeId;
        uid = postEntity.uid;
        photoId = postEntity.photoId;
        photoPackageId = postEntity.photoPackageId;
        floor = postEntity.floor;
        createTime = postEntity.createTime;
        isAnonymous = postEntity.isAnonymous;
        postType = postEntity.postType;
        contentType = postEntity.contentType;
        relateUidArray = postEntity.relateUidArray;
        content = postEntity.content;
        localId = postEntity.localId;
        status = postEntity.status;
        fileName = postEntity.fileName;
    }

    /**
     * This is 0 for an entity built from a bean until setLocalId or set(PostEntity) assigns a
     * value.
     */
    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null unless a cursor row, set(PostEntity) or setFileName supplied a file name.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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
     * Returns the same content string as getContent, unchanged.
     */
    public String getContentStr() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
