/*
 * Reads and writes the t_black table through baseDb, which is inherited from MemberDao, turning
 * rows into BlackEntity or BlackDetailEntity objects and BlackBean data into rows. Inserts set
 * status 0 when only a uid is given and 1 when the row is built from a BlackBean. upsertBlack
 * looks a row up by uid before choosing between an update and an insert. Detail lookups first read
 * t_black, then join each row with contact data from the inherited searchContact or
 * searchContactIds and drop entries that have no contact. Every query closes its cursor before
 * returning.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.friend.BlackBean;
import ft.core.entity.base.BlackDetailEntity;
import ft.core.entity.base.BlackEntity;
import ft.core.entity.base.ContactEntity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import wv.common.helper.DateHelper;

public class BlackDao extends MemberDao {

	/**
	 * Rows with status -2 or lower are left out of both list queries.
	 */
	private static final String S_ALL = "SELECT * FROM t_black WHERE status>-2";
	private static final String U_KV = "UPDATE t_black SET %s WHERE uid=?";
	private static final String SELECT_BY_UID = "SELECT * FROM t_black WHERE uid=?";
	private static final String DELETE_BY_UID = "DELETE FROM t_black WHERE uid=?";
	private static final String INSERT_BLACK = "INSERT INTO t_black (uid,create_utime,status) VALUES (?,?,?)";
	private static final String U_BLACK = "UPDATE t_black SET create_utime=?,status=? WHERE uid=?";

	private static final String UPDATE_STATUS = "UPDATE t_black SET status=? WHERE uid=?";
	private static final String D_ALL = "DELETE FROM t_black";

	public int insertBlack(BlackEntity entity) {
		return baseDb.exeSql(INSERT_BLACK, entity.getUid(),
				entity.getCreateUtime(), entity.getStatus());
	}

	public int insertBlack(BlackBean bean) {
		return baseDb.exeSql(INSERT_BLACK, bean.getToUid(),
				bean.getCreateUtime(), 1);
	}

	/**
	 * Stamps the current time and status 0. The insert's return value is discarded, so the caller
	 * gets the entity back whether or not a row was written.
	 */
	public final BlackEntity insertBlack(long uid) {
		BlackEntity entity = new BlackEntity();
		entity.setCreateUtime(DateHelper.curUtime());
		entity.setUid(uid);
		entity.setStatus(0);
		this.insertBlack(entity);
		return entity;
	}

	public final BlackEntity searchBlack(long uid) {
		BlackEntity entity;
		Cursor c = baseDb.exeQuery(SELECT_BY_UID, uid);
		if (c.moveToNext()) {
			entity = new BlackEntity(c);
		} else {
			entity = null;
		}
		c.close();
		return entity;
	}

	/**
	 * Only non-null arguments become SET clauses, and substring(1) drops the leading comma:
	 * createUtime 100 and status 2 give "create_utime=100,status=2". With both arguments null no
	 * SQL runs and 0 is returned. The two values are appended as numbers, and only uid is bound as
	 * a parameter.
	 */
	public int updateBlack(long uid, Long createUtime, Integer status) {
		int re = 0;
		StringBuilder sb = new StringBuilder();
		if (createUtime != null) {
			sb.append(",create_utime=").append(createUtime);
		}
		if (status != null) {
			sb.append(",status=").append(status);
		}
		if (sb.length() > 0) {
			String sql = String.format(U_KV, sb.substring(1));
			re = baseDb.exeSql(sql, uid);
		}
		return re;
	}

	/**
	 * An existing row is refreshed from the bean and forced to status 1. Otherwise a new entity
	 * built from the bean is inserted with whatever status that constructor sets.
	 */
	public final BlackEntity upsertBlack(BlackBean bean) {
		BlackEntity entity = searchBlack(bean.getToUid());
		if (entity != null) {
			entity.set(bean);
			entity.setStatus(1);
			baseDb.exeSql(U_BLACK, bean.getCreateUtime(), 1,
					bean.getToUid());
		} else {
			entity = new BlackEntity(bean);
			this.insertBlack(entity);
		}
		return entity;
	}
	
	public final int deleteBlack(long uid) {
		return baseDb.exeSql(DELETE_BY_UID, uid);
	}

	public final int updateBlack(long uid, int status) {
		return baseDb.exeSql(UPDATE_STATUS, status, uid);
	}

	public final int deleteAllBlack() {
		return baseDb.exeSql(D_ALL);
	}

	public final List searchBlacks() {
		List list = new LinkedList();
		StringBuilder builder = new StringBuilder();
		Cursor c = baseDb.exeQuery(S_ALL);
		while (c.moveToNext()) {
			BlackEntity e = new BlackEntity(c);
			builder.append(',').append(e.getUid());
			list.add(e);
		}
		c.close();
		return list;
	}

	public final List searchBlackDetails() {
		List list = new LinkedList();
		StringBuilder builder = new StringBuilder();
		Cursor c = baseDb.exeQuery(S_ALL);
		while (c.moveToNext()) {
			BlackDetailEntity e = new BlackDetailEntity(c);
			// Collects the uids as ",5,9", so substring(1) later yields "5,9" for
			// searchContactIds.
			builder.append(',').append(e.getUid());
			list.add(e);
		}
		c.close();
		int size = list.size();
		// builder.substring(1) would throw on an empty builder, so the contact lookup runs only
		// when at least one row was read.
		if (size > 0) {
			Map map = searchContactIds(builder.substring(1));
			Iterator iter = list.iterator();
			// Rows whose uid has no contact in the map are removed through the iterator, so the
			// result can be shorter than the table.
			while (iter.hasNext()) {
				BlackDetailEntity bd = (BlackDetailEntity)iter.next();
				ContactEntity ce = (ContactEntity)map.get(bd.getUid());
				if (ce != null) {
					bd.setInfo(ce);
				} else {
					iter.remove();
				}
			}
		}
		return list;
	}

	/**
	 * 获取黑名单详细信息
	 */
	public final BlackDetailEntity searchBlackDetail(long uid) {
		// Returns null when either the black-list row or the contact is missing. The detail copies
		// time, status and uid from the row and takes everything else from the contact.
		BlackEntity entity = searchBlack(uid);
		if (entity == null) {
			return null;
		}

		ContactEntity info = searchContact(uid);
		if (info == null) {
			return null;
		}

		BlackDetailEntity bde = new BlackDetailEntity();
		bde.setCreateUtime(entity.getCreateUtime());
		bde.setStatus(entity.getStatus());
		bde.setUid(entity.getUid());
		bde.setInfo(info);

		return bde;
	}

}
