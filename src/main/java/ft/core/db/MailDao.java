/*
 * Reads and writes rows of t_mail through msgDb and maps each row to a MailEntity. Rows with
 * mail_type -2 are failed posts. deleteMail tries to remove the id as a failed post first and then
 * adjusts the failed-post count. searchMails and deleteMails act only on rows with mail_type above
 * 0, so failed posts are left out of both.
 */
package ft.core.db;

import android.database.Cursor;

import ft.core.entity.tribe.MailEntity;

import java.util.LinkedList;
import java.util.List;

public class MailDao extends EmojiDao {

	/**
	 * Column order must match the argument order in insertMail: 19 columns and 19 placeholders.
	 */
	private static final String INSERT_MAIL = "INSERT INTO t_mail (mail_id,mail_type,mail_status,topic_id,local_id,tribe_id,uid,photo_id,photo_package_id,create_time,is_anonymous,is_read,content_type,topic_content_type,relate_uid_array,content,topic_title,topic_content,file_name)"
			+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SELECT_BY_ID = "SELECT * FROM t_mail WHERE mail_id=?";

	private static final String SELECT_TYPE = "SELECT * FROM t_mail WHERE mail_type>0 ORDER BY create_time ASC";

	private static final String SELECT_FAIL = "SELECT * FROM t_mail WHERE mail_type=? ORDER BY create_time ASC";

	private static final String UPDATE_STATUS = "UPDATE t_mail SET mail_status=? WHERE mail_id=?";

	private static final String DELETE_BY_ID = "DELETE FROM t_mail WHERE mail_id=?";

	private static final String DELETE_FAIL = "DELETE FROM t_mail WHERE mail_id=? AND mail_type=?";

	private static final String DELETE_ALL = "DELETE FROM t_mail WHERE mail_type>0";

	public final int insertMail(MailEntity vo) {
		return msgDb.exeSql(INSERT_MAIL, vo.getMailId(), vo.getMailType(), vo
				.getMailStatus(), vo.getTopicId(), vo.getLocalId(), vo
				.getTribeId(), vo.getUid(), vo.getPhotoId(), vo
				.getPhotoPackageId(), vo.getCreateTime(), vo.getIsAnonymous(),
				vo.getIsRead(), vo.getContentType(),
				vo.getTopicContentType(), vo.getRelateUidArray(),
				vo.getContent(), vo.getTopicTitle(), vo.getTopicContent(),
				vo.getFileName());
	}

	/**
	 * Returns null when no row has that id; if more than one row matches, only the first one read
	 * is used.
	 */
	public final MailEntity searchMail(long mailId) {
		MailEntity entity = null;

		Cursor cursor = msgDb.exeQuery(SELECT_BY_ID, mailId);
		if (cursor.moveToNext()) {
			entity = new MailEntity(cursor);
		}
		cursor.close();

		return entity;
	}

	public final int updateMailStatus(long mailId, int status) {
		return msgDb.exeSql(UPDATE_STATUS, status, mailId);
	}

	/**
	 * Returns 1 when a failed post was removed, however many rows the first statement deleted, and
	 * calls setFailPostCount(-1, true) to keep the counter in step. Otherwise it returns the count
	 * from the plain delete, which is 0 if the id is absent.
	 */
	public final int deleteMail(long mailId) {
		int row = 1;
		// mail_type -2 marks a post that failed to send
		if (msgDb.exeSql(DELETE_FAIL, mailId, -2) > 0) {
			setFailPostCount(-1, true);
		} else {
			row = msgDb.exeSql(DELETE_BY_ID, mailId);
		}
		return row;
	}

	public final int deleteMails() {
		return msgDb.exeSql(DELETE_ALL);
	}

	/**
	 * Ordered oldest first by create_time; gives an empty list, not null, when nothing matches.
	 */
	public final List<MailEntity> searchMails() {
		List<MailEntity> entityList = new LinkedList<MailEntity>();

		Cursor cursor = msgDb.exeQuery(SELECT_TYPE);
		while (cursor.moveToNext()) {
			entityList.add(new MailEntity(cursor));
		}
		cursor.close();

		return entityList;
	}

	public final List<MailEntity> searchFailPosts() {
		List<MailEntity> entityList = new LinkedList<MailEntity>();

		// Uses the same -2 mail_type that deleteMail checks, so each row listed here is removed
		// through the failed-post branch there.
		Cursor cursor = msgDb.exeQuery(SELECT_FAIL, -2);
		while (cursor.moveToNext()) {
			entityList.add(new MailEntity(cursor));
		}
		cursor.close();

		return entityList;
	}
}
