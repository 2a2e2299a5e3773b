/*
 * Holds one chat message in the shape of a stored chat row: ids, read and ownership flags,
 * creation time, content type, the raw JSON content and its display text. It is the base of the
 * typed message classes, which call set to copy a record and then parse content into their own
 * fields. ChatBuilder creates and converts instances.
 */
package ft.core.entity.chat;

import android.database.Cursor;

import java.io.Serializable;

/**
 * Serializable, so a whole record can be passed around. Flags are plain ints rather than booleans;
 * every number defaults to 0 and every string to null.
 */
public class ChatRecordEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**本地id*/
    protected long localId = 0;
    /**是否是自己*/
    protected int isMy = 0;
    /**当前状态*/
    protected int status = 0;
    /**是否阅读过*/
    protected int isRead = 0;
    /**聊天id*/
    protected long chatId = 0;
    /**聊天对象id*/
    protected long objectId = 0;
    /**发送者id*/
    protected long fromUid = 0;
    /**表情包id*/
    protected long photoPackageId = 0;
    /**表情id*/
    protected long photoId = 0;
    /**创建时间*/
    protected int createUtime = 0;
    /**聊天内容类型*/
    protected int contentType = 0;
    /**聊天内容*/
    protected String content = null;
    /**聊天内容,文本内容或其他文本方式显示的内容*/
    protected String contentText = null;
    /**文件名*/
    protected String fileName = null;
    /**聊天构造函数*/
    public ChatRecordEntity() {
    }
    /**聊天构造函数(数据读取)*/
    public ChatRecordEntity(Cursor cursor) {
        // The cursor must sit on a row. Each value is looked up by column name, so the query must
        // return local_id through file_name under exactly these names.
        localId = cursor.getLong(cursor.getColumnIndex("local_id"));
        isMy = cursor.getInt(cursor.getColumnIndex("is_my"));
        status = cursor.getInt(cursor.getColumnIndex("status"));
        isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
        chatId = cursor.getLong(cursor.getColumnIndex("chat_id"));
        objectId = cursor.getLong(cursor.getColumnIndex("object_id"));
        fromUid = cursor.getLong(cursor.getColumnIndex("from_uid"));
        photoPackageId = cursor
                .getLong(cursor.getColumnIndex("photo_package_id"));
        photoId = cursor.getLong(cursor.getColumnIndex("photo_id"));
        // createUtime is read as an int, so the stored value must fit in 32 bits.
        createUtime = cursor.getInt(cursor.getColumnIndex("create_utime"));
        contentType = cursor.getInt(cursor.getColumnIndex("content_type"));
        // content keeps the raw JSON as stored, and subclasses parse it only when they are built.
        // contentText is read from its own column rather than derived from content.
        content = cursor.getString(cursor.getColumnIndex("content"));
        contentText = cursor.getString(cursor.getColumnIndex("content_text"));
        fileName = cursor.getString(cursor.getColumnIndex("file_name"));
    }
    /**
     * Copies every base field from chat and shares its String references. Subclass constructors
     * call this first so that content is in place before they parse it. Fields that exist only in
     * a subclass of chat are not copied.
     */
    public void set(ChatRecordEntity chat){
        localId = chat.localId;
        isMy = chat.isMy;
        status = chat.status;
        isRead = chat.isRead;
        chatId = chat.chatId;
        objectId = chat.objectId;
        fromUid = chat.fromUid;
        photoPackageId = chat.photoPackageId;
        photoId = chat.photoId;
        createUtime = chat.createUtime;
        contentType = chat.contentType;
        content = chat.content;
        contentText = chat.contentText;
        fileName = chat.fileName;
    }
    public long getLocalId() {
        return localId;
    }
    public void setLocalId(long localId) {
        this.localId = localId;
    }
    public int getIsMy() {
        return isMy;
    }
    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getIsRead() {
        return isRead;
    }
    public void setIsRead(int isRead) {
        this.isRead = isRead;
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
    public long getObjectId() {
        return objectId;
    }
    public void setObjectId(long objectId) {
        this.objectId = objectId;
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
    public String getContentText() {
        return contentText;
    }
    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
