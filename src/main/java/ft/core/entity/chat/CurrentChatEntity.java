/*
 * Represents one entry of the recent-conversation list. It holds the chat partner and contact
 * type, the top and ignore flags and the unread count. It also holds a summary of the last
 * message: its local id, time, status, type, content and edit content. Instances are filled from a
 * Cursor row or from the full-argument constructor, and CChatDetailEntity extends the class to
 * attach contact details.
 */
package ft.core.entity.chat;

import android.database.Cursor;

import java.io.Serializable;

/**历史聊天记录*/
public class CurrentChatEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**聊天对象id*/
    protected long objectId;
    /**联系人类型*/
    protected int contactType;
    /**是否置顶*/
    protected int isTop;
    /**是否忽略*/
    protected int isIgnore;
    /**本地上次聊天记录id*/
    protected long localId;
    /**未读取数量*/
    protected int unReadCount;
    /**最后一次聊天时间*/
    protected int lastChatUtime;
    /**最后一条聊天记录状态*/
    protected int status;
    /**最后一条聊天记录类型*/
    protected int contentType;
    /**最后一条聊天记录数据*/
    protected String content;
    /**最后一条聊天记录编辑内容*/
    protected String editContent;
    
    /**
     * Leaves every number 0 and every string null until the setters fill them.
     */
    public CurrentChatEntity(){}
    
    /**聊天构造函数(数据读取)*/
    public CurrentChatEntity(Cursor cursor) {
        // Needs a cursor on a row whose query returns all eleven columns under these names, from
        // object_id to edit_content.
        objectId = cursor.getLong(cursor.getColumnIndex("object_id"));
        contactType = cursor.getInt(cursor.getColumnIndex("contact_type"));
        isTop = cursor.getInt(cursor.getColumnIndex("is_top"));
        isIgnore = cursor.getInt(cursor.getColumnIndex("is_ignore"));
        localId = cursor.getLong(cursor.getColumnIndex("local_id"));
        unReadCount = cursor.getInt(cursor.getColumnIndex("un_read_count"));
        lastChatUtime = cursor.getInt(cursor.getColumnIndex("last_chat_utime"));
        status = cursor.getInt(cursor.getColumnIndex("status"));
        contentType = cursor.getInt(cursor.getColumnIndex("content_type"));
        content = cursor.getString(cursor.getColumnIndex("content"));
        editContent = cursor.getString(cursor.getColumnIndex("edit_content"));
    }
    /**聊天构造函数*/
    public CurrentChatEntity(long objectId, int contactType,int isTop, int isIgnore, 
            long localId, int unReadCount, int lastChatUtime, int status,
            int contentType, String content,String editContent) {
        // The arguments follow the field order: contactType comes second, and isTop comes before
        // isIgnore. Swapping two of the int arguments still compiles, so keep the order.
        this.objectId = objectId;
        this.contactType = contactType;
        this.isTop = isTop;
        this.isIgnore = isIgnore;
        this.localId = localId;
        this.unReadCount = unReadCount;
        this.lastChatUtime = lastChatUtime;
        this.status = status;
        this.contentType = contentType;
        this.content = content;
        this.editContent = editContent;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsIgnore() {
        return isIgnore;
    }

    public void setIsIgnore(int isIgnore) {
        this.isIgnore = isIgnore;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * The value is stored as given. Nothing here keeps it in step with the stored records or keeps
     * it from going below zero.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getLastChatUtime() {
        return lastChatUtime;
    }

    public void setLastChatUtime(int lastChatUtime) {
        // lastChatUtime is an int, like ChatRecordEntity.createUtime, so the two can be compared
        // directly.
        this.lastChatUtime = lastChatUtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }
}
