/*
 * Keeps the t_current_chat table in msgDb, one row per conversation keyed by object_id, holding
 * flags, unread count, last chat time, status and the latest and edited content. Detail lookups
 * join each chat row with its t_contact row through the inherited searchContact and
 * searchContactIds and drop chats whose contact row is absent. The update methods build their SET
 * clause from the non-null arguments only, as ContactDao does, and run no query when every
 * argument is null.
 */
package ft.core.db;

import android.database.Cursor;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.CChatDetailEntity;
import ft.core.entity.chat.CurrentChatEntity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CurrentChatDao extends ChatRecordDao {

	/**
	 * The eleven columns bind by position in the order insertCChat passes them.
	 */
	private static final String insertSql = "INSERT INTO t_current_chat " //
			+ "(object_id,contact_type,is_top,is_ignore,local_id,un_read_count," //
			+ "last_chat_utime,status,content_type,content,edit_content)VALUES(" //
			+ "?,?,?,?,?,?" //
			+ ",?,?,?,?,?)";

	public final int insertCChat(final CurrentChatEntity e) {
		return msgDb.exeSql(insertSql, e.getObjectId(), e.getContactType(), e.getIsTop(), //
				e.getIsIgnore(), e.getLocalId(), e.getUnReadCount(), //
				e.getLastChatUtime(), e.getStatus(), e.getContentType(), //
				e.getContent(), e.getEditContent()//
				);
	}

	/**
	 * Builds the entity from the arguments, inserts it and returns it; the insert result is not
	 * checked.
	 */
	public final CurrentChatEntity insertCChat(final long objectId, final int contactType, //
			final int isTop, final int isIgnore, final long localId, //
			final int unReadCount, final int lastChatUtime, final int status, //
			final int contentType, final String content, final String editContent) {

		final CurrentChatEntity cce = new CurrentChatEntity(objectId, contactType, isTop, //
				isIgnore, localId, unReadCount, lastChatUtime, status, contentType, content, editContent);
		insertCChat(cce);
		return cce;
	}

	private static final String selectByIdSql = "SELECT * FROM t_current_chat WHERE object_id=?";

	/**
	 * Null when no row has this id.
	 */
	public final CurrentChatEntity searchCChat(final long objectId) {
		final Cursor cursor = msgDb.exeQuery(selectByIdSql, objectId);
		CurrentChatEntity cce = cursor.moveToNext() ? new CurrentChatEntity(cursor) : null;
		cursor.close();
		return cce;
	}

	private static final String S_ALL = "SELECT * FROM t_current_chat";

	public final List searchAllCChats() {
		final List list = new LinkedList();
		final Cursor cursor = msgDb.exeQuery(S_ALL);
		while (cursor.moveToNext())
			list.add(new CurrentChatEntity(cursor));
		cursor.close();
		return list;
	}

	/**
	 * Two reads: the chat row from msgDb, then the contact row; a chat without a contact yields
	 * null rather than a half-filled detail.
	 */
	public final CChatDetailEntity searchCChatDetail(final long objectId) {

		CChatDetailEntity ccde = null;
		Cursor cursor = msgDb.exeQuery(selectByIdSql, objectId);
		if (cursor.moveToNext())
			ccde = new CChatDetailEntity(cursor);
		cursor.close();

		if (ccde != null) {
			final ContactEntity contact = searchContact(objectId);
			if (contact != null)
				ccde.setInfo(contact);
			else
				ccde = null;
		}

		return ccde;
	}

	/**
	 * Collects every object id while reading, so a single IN query fetches all contacts instead of
	 * one query per chat. Example: chats for ids 5 and 9 build the string 5,9.
	 */
	public final List searchAllCCHatDetails() {

		final List list = new LinkedList();
		Cursor cursor = msgDb.exeQuery(S_ALL);
		CChatDetailEntity ccde;
		final StringBuilder sb = new StringBuilder();

		while (cursor.moveToNext()) {
			ccde = new CChatDetailEntity(cursor);
			list.add(ccde);
			sb.append(',').append(ccde.getObjectId());
		}
		cursor.close();

		Iterator iter;
		// Skipped when there are no chats, where sb.substring(1) would throw on the empty builder.
		if (list.size() > 0) {
			final Map map = searchContactIds(sb.substring(1));
			iter = list.iterator();
			// Iterator.remove drops chats with no matching contact while walking the list; the
			// survivors keep the cursor's order.
			while (iter.hasNext()) {
				ccde = (CChatDetailEntity) iter.next();
				final ContactEntity contact = (ContactEntity) map.get(ccde.getObjectId());
				if (contact != null)
					ccde.setInfo(contact);
				else
					iter.remove();
			}
		}

		return list;
	}

	private static final String updateFieldsSql = "UPDATE t_current_chat SET %s WHERE object_id=?";

	/**
	 * Only is_top and is_ignore are written; their values are inlined and object_id is the only
	 * bound parameter.
	 */
	public final int updateCChatFlag(final long objectId, final Integer isTop, //
			final Integer isIgnore, final Integer flag) {

		int r = 0;
		final StringBuilder sb = new StringBuilder();
		if (isTop != null)
			sb.append(",is_top=").append(isTop);
		if (isIgnore != null)
			sb.append(",is_ignore=").append(isIgnore);
		if (sb.length() > 0)
			r = msgDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), objectId);
		return r;
	}

	public final int updateCChat(final long objectId, final Long localId, //
			final Integer unReadCount, final Integer lastChatUtime, final Integer status, //
			final Integer contentType, final String content, final String editContent) {

		int i, r = 0;
		final StringBuilder sb = new StringBuilder();
		// Room for content, editContent and the object_id that always comes last.
		final Object[] params = new Object[3];

		if (localId != null)
			sb.append(",local_id=").append(localId);
		// Example: unReadCount=-3 produces un_read_count=un_read_count+3, while 0 resets the count
		// to zero.
		if (unReadCount != null) {
			// 负数表示在原未读数上累加
			if (unReadCount >= 0)
				sb.append(",un_read_count=").append(unReadCount);
			else
				sb.append(",un_read_count=un_read_count+").append(-unReadCount);
		}
		if (lastChatUtime != null)
			sb.append(",last_chat_utime=").append(lastChatUtime);
		if (status != null)
			sb.append(",status=").append(status);
		if (contentType != null)
			sb.append(",content_type=").append(contentType);
		i = 0;
		if (content != null) {
			sb.append(",content=?");
			params[i++] = content;
		}
		if (editContent != null) {
			sb.append(",edit_content=?");
			params[i++] = editContent;
		}
		// i ends as the number of bound values, 1 to 3 depending on whether content and
		// editContent were given.
		if (sb.length() > 0) {
			params[i++] = objectId;
			r = msgDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), i, params);
		}
		return r;
	}

	private static final String D_OID = "DELETE FROM t_current_chat WHERE object_id=?";

	public final int deleteCChat(final long objectId) {
		return msgDb.exeSql(D_OID, objectId);
	}

	private static final String D_ALL = "DELETE FROM t_current_chat";

	/**
	 * Clears every chat row.
	 */
	public final int deleteAllCChats() {
		return msgDb.exeSql(D_ALL);
	}

}
