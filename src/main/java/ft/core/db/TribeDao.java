/*
 * Stores cached tribe rows in the t_tribe table, working through baseDb and the inherited token
 * and updateInfo helpers. upsertTribe is the usual entry point: it looks a row up with
 * searchTribe, then either refreshes it with updateTribe or creates it with insertTribe, stamping
 * the current time into insert_utime either way. The partial-update methods build a SET clause
 * only from arguments that are not null and run nothing when all of them are null. When the tribe
 * id equals the uid held by token, chosen values are also passed on to updateInfo.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.other.TribeDetailBean;
import ft.bean.tribe.TribeBean;
import ft.core.entity.base.TribeEntity;

import wv.common.helper.DateHelper;

public class TribeDao extends FriendDao
{
	private static final String SEARCH = "SELECT * FROM t_tribe WHERE tribe_id=?";

	/**
	 * Placeholders are bound by position, so the argument order in insertTribe must match this
	 * column list.
	 */
	private static final String INSERT = "INSERT INTO t_tribe "
			+ "(tribe_id,insert_utime,lord_id,lord_uid,start_utime,has_lord,create_time,tribe_background,up_time,down_time) "
			+ "VALUES (?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Leaves create_time, up_time and down_time untouched, so a refresh keeps their stored values.
	 */
	private static final String updateTribeSql = "UPDATE t_tribe SET insert_utime=?,lord_id=?,lord_uid=?,start_utime=?,has_lord=?,tribe_background=? WHERE tribe_id=?";
	private static final String updateFieldsSql = "UPDATE t_tribe SET %s WHERE tribe_id=?";
	
	public final int insertTribe(TribeEntity tribe)
	{
		return baseDb.exeSql(INSERT,
				tribe.getTribeId(),tribe.getInsertUtime(), tribe.getLordId(),tribe.getLordUid(),
				tribe.getStartUtime(),tribe.getHasLord(),tribe.getCreateTime(),tribe.getTribeBackground(),tribe.getUpTime(),tribe.getDownTime());
	}
	
	public final TribeEntity searchTribe(long tribeId)
	{
		final Cursor cursor = baseDb.exeQuery(SEARCH, tribeId);

		// Only the first matching row is read, and null signals that no row was found.
		final TribeEntity tribeEntity = cursor.moveToNext() ? new TribeEntity(cursor) : null;

		cursor.close();

		return tribeEntity;

	}

	public final int updateTribe(TribeBean tribeBean,int insertUtime)
	{
		return baseDb.exeSql(updateTribeSql,
				insertUtime,tribeBean.getLordId(),tribeBean.getLordUid(),tribeBean.getStartUtime(),tribeBean.getHasLord()
				,tribeBean.getTribeBackground(),tribeBean.getTribeId());
	}

	
	/**
	 * Values are appended straight into the SQL text rather than bound. For example, lordId=5 and
	 * hasLord=1 give "lord_id=5,has_lord=1" once substring(1) drops the leading comma. If every
	 * optional argument is null, no statement runs and 0 is returned.
	 */
	public final int updateTribe(long tribeId, Integer insertUtime,Long lordId,Long lordUid,Integer startUtime,Integer hasLord,Long tribeBackgroud)
	{
		int n = 0;
		final StringBuilder sets = new StringBuilder();

		if (insertUtime != null)
			sets.append(",insert_utime=").append(insertUtime);
		if (lordId != null)
			sets.append(",lord_id=").append(lordId);
		if (lordUid != null)
			sets.append(",lord_uid=").append(lordUid);
		if (startUtime != null)
			sets.append(",start_utime=").append(startUtime);
		if (hasLord != null)
			sets.append(",has_lord=").append(hasLord);
		if (tribeBackgroud != null)
			sets.append(",tribe_background=").append(tribeBackgroud);
		if (sets.length() > 0)
			n = baseDb.exeSql(String.format(updateFieldsSql, sets.substring(1)), tribeId);
		return n;
	}
	
	public final int updateTribeData(long tribeId, Long upTime,Long downTime)
	{
		int n = 0;
		final StringBuilder sets = new StringBuilder();
		
		if (upTime != null)
		{
			sets.append(",up_time=").append(upTime);
			
			// Runs only for the tribe whose id equals the uid in token, so that updateInfo also
			// receives the new value.
			if (tribeId == token.getUid())
			{
				updateInfo("up_time", (long) upTime);
			}
		}
		if (downTime != null)
		{
			sets.append(",down_time=").append(downTime);
			
			if (tribeId == token.getUid())
			{
				updateInfo("down_time", (long) downTime);
			}
		}
		if (sets.length() > 0)
		{
			n = baseDb.exeSql(String.format(updateFieldsSql, sets.substring(1)), tribeId);
		}
		return n;
	}

	
	
	public final TribeEntity upsertTribe(TribeDetailBean tribe)
	{
		// The detail bean is handled as a plain TribeBean first, so its lord is upserted only
		// after the tribe row exists.
		final TribeEntity tribeEntity = upsertTribe((TribeBean) tribe);
		
		if (tribe.getLord() != null)
			upsertContact(tribe.getLord());

		return tribeEntity;
	}
	
	public final TribeEntity upsertTribe(TribeBean tribe)
	{
		TribeEntity tribeEntity = searchTribe(tribe.getTribeId());

		if (tribeEntity != null)
		{
			tribeEntity.set(tribe);
			// The time is set on the entity before updateTribe reads it back, so the returned
			// entity and the stored row carry the same insert_utime.
			tribeEntity.setInsertUtime(DateHelper.curUtime());
			
			updateTribe(tribe, tribeEntity.getInsertUtime());
			
		}
		else
		{
			tribeEntity = new TribeEntity(tribe);
			tribeEntity.setInsertUtime(DateHelper.curUtime());
			insertTribe(tribeEntity);
		}
		
		// This check runs after both the update and the insert branches, so updateInfo sees the
		// background whichever path was taken.
		if (tribe.getTribeId() == token.getUid())
		{
			updateInfo("tribe_background", (long) tribe.getTribeBackground());
		}
		
		return tribeEntity;
	}
}
