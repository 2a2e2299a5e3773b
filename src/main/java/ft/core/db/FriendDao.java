/*
 * Keeps per-user friend details in t_friend_detail on baseDb, keyed by uid. Each update overload
 * writes only the columns its source carries: FriendBean writes the five level and flag columns,
 * Friend2Bean writes only level2 and grade2, and FriendDetailBean writes all seven. upsertFd
 * combines searchFd with either an insert or a full update. searchFollows passes a comma list of
 * followed uids to the inherited contact lookup.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.friend.FriendBean;
import ft.bean.other.Friend2Bean;
import ft.bean.other.FriendDetailBean;
import ft.core.entity.base.FriendDetailEntity;

import java.util.LinkedList;
import java.util.List;

import wv.common.helper.DateHelper;

public class FriendDao extends UserDetailDao
{
	private static final String INSERT_FD = "INSERT INTO t_friend_detail (uid,friend_id,create_utime,org_type,max_level,is_lock,is_follow,level,grade,level2,grade2) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
	private static final String DELETE_FD = "DELETE FROM t_friend_detail WHERE uid=?";
	private static final String DELETE_ALL_FD = "DELETE FROM t_friend_detail";
	private static final String SELECT_FD = "SELECT * FROM t_friend_detail WHERE uid=?";
	private static final String SELECT_FOLLOW_UIDS = "SELECT uid FROM t_friend_detail WHERE is_follow=?";
	private static final String SELECT_ALL_FD = "SELECT * FROM t_friend_detail";
	private static final String SELECT_TODAY_NUM = "SELECT uid FROM t_friend_detail WHERE create_utime>? AND level>1";
	private static final String UPDATE_FD = "update t_friend_detail set max_level=?,is_lock=?,is_follow=?,level=?,grade=? WHERE uid=?";
	private static final String UPDATE_FD_LEVEL2 = "update t_friend_detail SET level2=?,grade2=? WHERE uid=?";
	private static final String UPDATE_FD_ALL = "update t_friend_detail set max_level=?,is_lock=?,is_follow=?,level=?,grade=?,level2=?,grade2=? WHERE uid=?";
	private static final String UPDATE_FD_FIELDS = "UPDATE t_friend_detail SET %s WHERE uid=?";

	public final int insertFd(FriendDetailBean bean)
	{
		int row = baseDb.exeSql(INSERT_FD, bean.getToUid(), bean.getFriendId(), bean.getCreateUtime(), bean.getOrgType(), bean.getMaxLevel(), bean.getIsLock(), bean.getIsFollow(), bean.getLevel(), bean.getGrade(), bean.getLevel2(), bean.getGrade2());
		return row;
	}

	public final int insertFd(FriendDetailEntity fde)
	{
		return baseDb.exeSql(INSERT_FD, fde.getUid(), fde.getFriendId(), fde.getCreateUtime(), fde.getOrgType(), fde.getMaxLevel(), fde.getIsLock(), fde.getIsFollow(), fde.getLevel(), fde.getGrade(), fde.getLevel2(), fde.getGrade2());
	}

	public final int updateFd(FriendBean bean)
	{
		return baseDb.exeSql(UPDATE_FD, bean.getMaxLevel(), bean.getIsLock(), bean.getIsFollow(), bean.getLevel(), bean.getGrade(), bean.getToUid());
	}

	public final int updateFd(FriendDetailBean bean)
	{
		return baseDb.exeSql(UPDATE_FD_ALL, bean.getMaxLevel(), bean.getIsLock(), bean.getIsFollow(), bean.getLevel(), bean.getGrade(), bean.getLevel2(), bean.getGrade2(), bean.getToUid());
	}

	public final int updateFd(Friend2Bean bean)
	{
		return baseDb.exeSql(UPDATE_FD_LEVEL2, bean.getLevel2(), bean.getGrade2(), bean.getToUid());
	}

	/**
	 * Builds the SET list only from non-null arguments. Each part starts with a comma that
	 * substring(1) strips, so islock 1 with isFollow null gives is_lock=1. The values are written
	 * into the SQL text and only uid is bound. With both arguments null, no statement runs and 0
	 * is returned.
	 */
	public int updateFd(long uid, Integer islock, Integer isFollow)
	{
		int row = 0;
		StringBuilder sb = new StringBuilder();
		if (islock != null)
		{
			sb.append(",is_lock=").append(islock);
		}
		if (isFollow != null)
		{
			sb.append(",is_follow=").append(isFollow);
		}
		if (sb.length() > 0)
		{
			row = baseDb.exeSql(String.format(UPDATE_FD_FIELDS, sb.substring(1)), uid);
		}
		return row;
	}

	public final FriendDetailEntity searchFd(long uid)
	{
		FriendDetailEntity fde = null;
		Cursor cur = baseDb.exeQuery(SELECT_FD, uid);
		if (cur.moveToNext())
		{
			fde = new FriendDetailEntity(cur);
		}
		cur.close();
		return fde;
	}

	public final FriendDetailEntity upsertFd(FriendDetailBean bean)
	{
		// searchFd decides the branch, using the bean's toUid as the row's uid.
		FriendDetailEntity fd = searchFd(bean.getToUid());
		if (fd != null)
		{
			// The existing entity is refreshed from the bean, and the row is rewritten through the
			// FriendDetailBean overload, which updates all seven mutable columns.
			fd.set(bean);
			updateFd(bean);
		} else
		{
			// A new entity is built from the bean and stored through the entity overload, so the
			// caller gets the stored object in either branch.
			fd = new FriendDetailEntity(bean);
			insertFd(fd);
		}
		return fd;
	}

	public final int deleteFd(long uid)
	{
		return baseDb.exeSql(DELETE_FD, uid);
	}

	public final int deleteAllFd()
	{
		return baseDb.exeSql(DELETE_ALL_FD);
	}

	public final List searchFollows()
	{
		// is_follow is bound to 1.
		Cursor cur = baseDb.exeQuery(SELECT_FOLLOW_UIDS, 1);
		StringBuilder chatIdstr = new StringBuilder();
		while (cur.moveToNext())
		{
			long uid = cur.getLong(cur.getColumnIndex("uid"));
			chatIdstr.append(',').append(uid);
		}
		cur.close();
		List items = new LinkedList();
		// With no followed uids the lookup is skipped and an empty list is returned; uids 5 and 9
		// build ,5,9, which is passed on as 5,9.
		if (chatIdstr.length() > 0)
		{
			items.addAll(searchContactIds(chatIdstr.substring(1)).values());
		}
		return items;
	}

	public final List<FriendDetailEntity> searchAllFds()
	{
		List<FriendDetailEntity> items = new LinkedList<FriendDetailEntity>();
		Cursor cur = baseDb.exeQuery(SELECT_ALL_FD);
		while (cur.moveToNext())
		{
			FriendDetailEntity fde = new FriendDetailEntity(cur);
			items.add(fde);
		}
		cur.close();
		return items;
	}

	public final int searchTodayNum()
	{
		// Counts rows created after the DateHelper.todayUtimeOffset() value and with level above
		// 1; getCount gives the number without reading the uid values.
		int time = DateHelper.todayUtimeOffset();
		Cursor cur = baseDb.exeQuery(SELECT_TODAY_NUM, time);
		int count = cur.getCount();
		cur.close();
		return count;
	}
}
