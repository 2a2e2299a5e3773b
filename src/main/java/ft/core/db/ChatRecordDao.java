/*
 * Stores chat messages in t_chat_record and a separate t_temp_chat table through msgDb, and
 * inherits the black-list and member queries. A message is inserted with its local id taken from
 * the insert result. It is later updated by local id with a chat id and content, and it is fetched
 * per object_id in pages or ranges ordered by local_id. Temp chats carry a try count that
 * updateTChat overwrites and deleteTChat removes. Each single-row query returns null when nothing
 * matches, each list query returns an empty list, and every query closes its cursor.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.chat.ChatRecordBean;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.TempChatEntity;

import java.util.LinkedList;
import java.util.List;

import wv.common.helper.DateHelper;

public class ChatRecordDao extends BlackDao {

	private static final String I_T = "INSERT INTO t_temp_chat (chat_id,status,try_count,content_type,file_id,content,file_name)VALUES(?,?,?,?,?,?,?)";
	private static final String S_LAST = "SELECT * FROM t_chat_record ORDER BY local_id DESC LIMIT 1 OFFSET 0";
	private static final String S_OID = "SELECT * FROM t_chat_record WHERE object_id=? AND local_id<? ORDER BY local_id DESC LIMIT ? OFFSET 0";
	private static final String S_BET_OID = "SELECT * FROM t_chat_record WHERE object_id=? AND local_id BETWEEN ? AND ? ORDER BY local_id ASC";
	private static final String S_LID = "SELECT * FROM t_chat_record WHERE local_id=?";
	private static final String S_CID = "SELECT * FROM t_chat_record WHERE chat_id=?";
	private static final String S_TCHATS = "SELECT * FROM t_temp_chat ORDER BY chat_id ASC";
	private static final String S_TCHAT = "SELECT * FROM t_temp_chat WHERE chat_id=?";
	private static final String S_IMG_OID = "SELECT * FROM t_chat_record WHERE object_id = ? AND content_type = ? ORDER BY local_id ASC";
	private static final String S_TEXT = "SELECT * FROM t_chat_record WHERE object_id= ? AND content_type= 1 AND content_text LIKE ? ORDER BY local_id ASC";

	private static final String D_LID = "DELETE FROM t_chat_record WHERE local_id=?";
	private static final String D_CID = "DELETE FROM t_chat_record WHERE chat_id=?";
	private static final String D_OID = "DELETE FROM t_chat_record WHERE object_id=?";
	private static final String D_ALL = "DELETE FROM t_chat_record";
	private static final String D_TCHAT = "DELETE FROM t_temp_chat WHERE chat_id=?";
	private static final String U_IS_READ_LID = "UPDATE t_chat_record SET is_read=? WHERE local_id=?";
	private static final String U_IS_READ_CID = "UPDATE t_chat_record SET is_read=? WHERE chat_id=?";
	private static final String U_CHAT_LID = "UPDATE t_chat_record SET status=?,chat_id=?,content=? WHERE local_id=?";
	private static final String U_LID = "UPDATE t_chat_record SET status=? WHERE local_id=?";
	private static final String INSERT_RECORD = "INSERT INTO t_chat_record (is_my,status,is_read,chat_id,object_id,from_uid,photo_package_id,photo_id,create_utime,content_type,content,content_text,file_name)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String U_TCHAT = "UPDATE t_temp_chat SET try_count=? WHERE chat_id=?";

	/**
	 * Writes exeInsert's result into the record as its local id even when that result is -1. A -1
	 * result is the only case where the method returns 0 instead of 1.
	 */
	public final int insertChat(ChatRecordEntity record) {
		int re = 0;
		long row = msgDb.exeInsert(INSERT_RECORD, record.getIsMy(),
				record.getStatus(), record.getIsRead(), record.getChatId(),
				record.getObjectId(), record.getFromUid(),
				record.getPhotoPackageId(), record.getPhotoId(),
				record.getCreateUtime(), record.getContentType(),
				record.getContent(), record.getContentText(), record.getFileName());
		record.setLocalId(row);
		if (row != -1) {
			re = 1;
		}
		return re;
	}

	/**
	 * 插入聊天记录
	 */
	public void insertChat(ChatRecordEntity record, final long objectId,
					final long fromUid, final int localId, final long photoPackageId,
					final long photoId, final int contentType, final String content, final String contentText, final String fileName) {
		// Starts with chat id 0; updateChatLId is the method that writes a chat id for a given
		// local id.
		record.setChatId(0);
		// Messages from the token's own uid get status 0 and is_my 1, and messages from anyone
		// else get status 1 and is_my 0. is_read is always set to 1, and the creation time is the
		// current time.
		record.setStatus(fromUid == token.getUid() ? 0 : 1);
		record.setIsMy(fromUid == token.getUid() ? 1 : 0);
		record.setIsRead(1);
		record.setContent(content);
		record.setContentType(contentType);
		record.setCreateUtime(DateHelper.curUtime());
		record.setObjectId(objectId);
		record.setFromUid(fromUid);
		record.setPhotoPackageId(photoPackageId);
		record.setPhotoId(photoId);
		record.setContentText(contentText);
		record.setFileName(fileName);
		insertChat(record);
	}

	/**
	 * Stores a temp chat keyed by chat_id together with its status, try count, content type, file
	 * id, content and file name.
	 */
	public final int insertTChat(TempChatEntity tce) {
		return msgDb.exeSql(I_T, tce.getChatId(), tce.getStatus(),
				tce.getTryCount(), tce.getContentType(), tce.getFileId(),
				tce.getContent(), tce.getFileName());
	}

	public final ChatRecordEntity searchChatLId(long localId) {
		ChatRecordEntity entity;
		Cursor c = msgDb.exeQuery(S_LID, localId);
		if (c.moveToNext()) {
			entity = new ChatRecordEntity(c);
		} else {
			entity = null;
		}
		c.close();
		return entity;
	}

	public final ChatRecordEntity searchChatCId(long chatId) {
		ChatRecordEntity entity;
		Cursor c = msgDb.exeQuery(S_CID, chatId);
		if (c.moveToNext()) {
			entity = new ChatRecordEntity(c);
		} else {
			entity = null;
		}
		c.close();
		return entity;
	}

	public final TempChatEntity searchTChat(long chatId) {
		TempChatEntity entity;
		Cursor c = msgDb.exeQuery(S_TCHAT, chatId);
		if (c.moveToNext()) {
			entity = new TempChatEntity(c);
		} else {
			entity = null;
		}
		c.close();
		return entity;
	}

    /**
     * Sets status 1 together with the bean's chat id and content, matching the row by local id.
     */
    public final int updateChatLId(long localId, ChatRecordBean bean) {
		return msgDb.exeSql(U_CHAT_LID, 1,
                bean.getChatId(), bean.getContent(), localId);
	}
	
	public final int updateChatStatusLId(long localId, int status) {
		return msgDb.exeSql(U_LID, status, localId);
	}

	public final int updateChatReadLId(long localId, int isRead) {
		return msgDb.exeSql(U_IS_READ_LID, isRead, localId);
	}

	public final int updateChatReadCId(long chatId, int isRead) {
		return msgDb.exeSql(U_IS_READ_CID, isRead, chatId);
	}

	public final int deleteAllChats() {
		return msgDb.exeSql(D_ALL);
	}

	public final int deleteChatsOId(long objectId) {
		return msgDb.exeSql(D_OID, objectId);
	}

	public final int deleteChatLId(long localId) {
		return msgDb.exeSql(D_LID, localId);
	}

	public final int deleteChatCId(long chatId) {
		return msgDb.exeSql(D_CID, chatId);
	}

	/**
	 * Returns all temp chats, ordered by chat_id ascending.
	 */
	public final List searchTChats() {
		List list = new LinkedList();
		Cursor c = msgDb.exeQuery(S_TCHATS);
		while (c.moveToNext()) {
			TempChatEntity tce = new TempChatEntity(c);
			list.add(tce);
		}
		c.close();
		return list;
	}

	public final int deleteTChat(long chatId) {
		return msgDb.exeSql(D_TCHAT, chatId);
	}

	/**
	 * Overwrites try_count with the given value; any counting is left to the caller.
	 */
	public final int updateTChat(long chatId, int tryCount) {
		return msgDb.exeSql(U_TCHAT, tryCount, chatId);
	}

	/**
	 * Picks the row with the highest local_id across all objects, not within one conversation.
	 */
	public final ChatRecordEntity searchLastChat() {
		ChatRecordEntity entity;
		Cursor c = msgDb.exeQuery(S_LAST);
		if (c.moveToNext()) {
			entity = new ChatRecordEntity(c);
		} else {
			entity = null;
		}
		c.close();
		return entity;
	}

    /**
     * 获取与object_id用户的聊天记录
     */
    public final List searchChatsOId(long objectId, long fromLocalId, int count) {
        LinkedList list = new LinkedList();
        // The query returns the newest count rows below fromLocalId in descending order, and
        // addFirst reverses them so the list is oldest first. Example: with local ids 1 to 10,
        // fromLocalId 8 and count 3, the cursor yields 7, 6, 5 and the result is [5, 6, 7].
        // Passing 5 as fromLocalId next time fetches the page before that.
        Cursor c = msgDb.exeQuery(S_OID, objectId, fromLocalId, count);
        while (c.moveToNext()) {
            ChatRecordEntity e = new ChatRecordEntity(c);
            list.addFirst(e);
        }
        c.close();
        return list;
    }

    /**
     * 获取与objectId用户聊天记录的本地ID范围
     */
    public final List searchChatsBetweenOId(long objectId, long fromLocalId,
                                            long toLocalId) {
        LinkedList list = new LinkedList();
        // BETWEEN includes both ends, and the rows already come ascending, so add keeps their
        // order.
        Cursor c = msgDb.exeQuery(S_BET_OID, objectId, fromLocalId,
                toLocalId);
        while (c.moveToNext()) {
            ChatRecordEntity e = new ChatRecordEntity(c);
            list.add(e);
        }
        c.close();
        return list;
    }

    public List searchImgChatsOId(long objectId) {
        // content_type is bound as 2, and the rows come oldest first.
        Cursor c = msgDb.exeQuery(S_IMG_OID, objectId, 2);
        List list = new LinkedList();
        while (c.moveToNext()) {
            ChatRecordEntity record = new ChatRecordEntity(c);
            list.add(record);
        }
        c.close();
        return list;
    }

    public List findTextChatsOId(long objectId, String key) {
        LinkedList list = new LinkedList();
        // A null or empty key returns an empty list without querying.
        if (key == null || key.isEmpty()) {
            return list;
        }
        // Wrapping the key in % makes LIKE match it anywhere in content_text. A % or _ inside the
        // key also acts as a wildcard. Only rows with content_type 1 are searched.
        key = "%" + key + "%";
        Cursor c = msgDb.exeQuery(S_TEXT, objectId, key);
        while (c.moveToNext()) {
            // Each row is passed through ChatBuilder.build before it is added, unlike the other
            // list methods, which return ChatRecordEntity objects directly.
            list.addLast(ChatBuilder.build(new ChatRecordEntity(c)));
        }
        c.close();
        return list;
    }

}
