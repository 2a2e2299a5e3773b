/*
 * Holds one pending-chat row in plain fields. The fields are filled either through the setters or
 * by the Cursor constructor, which reads the row the cursor currently points at. Nothing here
 * writes back to the database; callers must store changed values themselves.
 */
package ft.core.entity.chat;

import android.database.Cursor;

/**
 * A row of t_temp_chat: a received chat whose file is still being fetched. content holds the
 * ChatRecordBean JSON; try_count is what is left of the download tries.
 */
public class TempChatEntity {
    protected long chatId;
    protected int status;
    protected int tryCount;
    protected int contentType;
    protected long fileId;
    protected String content;
    protected String fileName;

    public TempChatEntity() {
    }

    /**
     * The cursor must already sit on a row, for example after moveToFirst or moveToNext. Each
     * column is looked up by name, so the query must select all seven columns, though in any
     * order.
     */
    public TempChatEntity(Cursor cursor) {
        chatId = cursor.getLong(cursor.getColumnIndex("chat_id"));
        status = cursor.getInt(cursor.getColumnIndex("status"));
        tryCount = cursor.getInt(cursor.getColumnIndex("try_count"));
        contentType = cursor.getInt(cursor.getColumnIndex("content_type"));
        fileId = cursor.getLong(cursor.getColumnIndex("file_id"));
        // content is kept as the raw JSON text; it is not parsed here.
        content = cursor.getString(cursor.getColumnIndex("content"));
        fileName = cursor.getString(cursor.getColumnIndex("file_name"));
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTryCount() {
        return tryCount;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getContent() {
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
