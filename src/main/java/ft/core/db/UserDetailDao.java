/*
 * Stores cached user details in the t_user_detail table through baseDb. The upsertUd overloads
 * look a row up with searchUd and then update or insert it. A full UserDetailBean refresh stamps
 * the current time into insert_utime. A UserInfoBean touches only its five profile columns, and a
 * new row created from it gets insert_utime 0. The partial updateUd writes only the arguments that
 * are not null. When the uid matches the one held by token, each written value is also passed to
 * updateInfo, or the whole info goes to insertInfo.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.other.UserDetailBean;
import ft.bean.user.UserInfoBean;
import ft.core.entity.base.UserDetailEntity;

import wv.common.helper.DateHelper;

public class UserDetailDao extends ContactDao
{
	private static final String SEARCH = "SELECT * FROM t_user_detail WHERE uid=?";
	private static final String INSERT = "INSERT INTO t_user_detail "
			+ "(uid,insert_utime,create_utime,first_utime,sex,birthday_date,place,user_sign,feel,feel_utime,follow_able,enter_able,append_able,topic_level) "
			+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String UPDATE_UD = "UPDATE t_user_detail SET insert_utime=?,first_utime=?,sex=?,birthday_date=?,place=?,user_sign=?,feel=?,feel_utime=?,follow_able=?,enter_able=?,append_able=?,topic_level=? WHERE uid=?";
	private static final String UPDATE_KV = "UPDATE t_user_detail SET %s WHERE uid=?";
	/**
	 * Covers only the profile columns found in UserInfoBean, so insert_utime and the feel and
	 * permission columns keep their stored values.
	 */
	private static final String UPDATE_INFO = "UPDATE t_user_detail SET first_utime=?,sex=?,birthday_date=?,place=?,user_sign=? WHERE uid=?";

	public final int insertUd(UserDetailEntity ud)
	{
		// Arguments are bound by position and must follow the column order in INSERT.
		return	baseDb.exeSql(INSERT,
				ud.getUid(), ud.getInsertUtime(), ud.getCreateUtime(), ud.getFirstUtime(),
				ud.getSex(), ud.getBirthdayDate(), ud.getPlace(), ud.getUserSign(),
				ud.getFeel(), ud.getFeelUtime(), ud.getFollowAble(), ud.getEnterAble(), ud.getAppendAble(), ud.getTopicLevel());
	}

	public final UserDetailEntity searchUd(long uid)
	{
		final Cursor cursor = baseDb.exeQuery(SEARCH, uid);

		// Returns only the first matching row, or null when none exists.
		final UserDetailEntity ud = cursor.moveToNext() ? new UserDetailEntity(cursor) : null;

		cursor.close();

		return ud;
	}

	public final int updateUd(UserDetailBean ud, int insertUtime)
	{
		return baseDb.exeSql(UPDATE_UD,
				insertUtime, ud.getFirstUtime(), ud.getSex(), ud.getBirthdayDate(), ud.getPlace(),
				ud.getUserSign(), ud.getFeel(), ud.getFeelUtime(), ud.getFollowAble(),
				ud.getEnterAble(), ud.getAppendAble(), ud.getTopicLevel(),
				ud.getUid());
	}

	public final int updateUd(UserInfoBean info)
	{
		final int n = baseDb.exeSql(UPDATE_INFO,
				info.getFirstUtime(), info.getSex(), info.getBirthdayDate(), info.getPlace(),
				info.getUserSign(), info.getUid());

		// This mirror runs after the table update, and only when the user is the one held by
		// token.
		if (info.getUid() == token.getUid())
		{
			insertInfo(info);
		}

		return n;
	}

	public final UserDetailEntity upsertUd(UserDetailBean ud)
	{
		UserDetailEntity ude = searchUd(ud.getUid());

		if (ude != null)
		{
			ude.set(ud);
			// The time is set on the entity before updateUd reads it back, so the entity and the
			// row agree on insert_utime.
			ude.setInsertUtime(DateHelper.curUtime());
			
			updateUd(ud, ude.getInsertUtime());
		}
		else
		{
			ude = new UserDetailEntity(ud);
			ude.setInsertUtime(DateHelper.curUtime());
			insertUd(ude);
		}


		return ude;
	}

	public final UserDetailEntity upsertUd(UserInfoBean info)
	{
		UserDetailEntity ude = searchUd(info.getUid());
		if (ude != null)
		{
			// The existing entity is changed in memory, and updateUd then writes the same info
			// columns, leaving insert_utime as it was.
			ude.set(info);
			updateUd(info);
		}
		else
		{
			ude = new UserDetailEntity(info);
			// A row created from basic info alone has insert_utime 0, unlike rows created through
			// the detail-bean upsert.
			ude.setInsertUtime(0);
			insertUd(ude);
		}
		
		return ude;
	}
	
	/**
	 * Numeric arguments are appended into the SQL text, while place and userSign become ?
	 * placeholders whose values are collected in o. The array has three slots: at most two strings
	 * plus uid.
	 */
	public final int updateUd(long uid, Integer insertUtime, Integer firstUtime, Integer sex, Integer birthdayDate,
			String place, String userSign,Integer feel,Integer feelUtime,Integer followAble,
			Integer enterAble,Integer appendAble,Integer topicLevel)
	{
		int n = 0;
		final StringBuilder sets = new StringBuilder();
		final Object[] o = new Object[3];
		int i = 0;

		if (insertUtime != null)
			sets.append(",insert_utime=").append(insertUtime);
		if (firstUtime != null)
			sets.append(",first_utime=").append(firstUtime);
		if (sex != null)
		{
			sets.append(",sex=").append(sex);
			// Each field written for the token's own uid is passed to updateInfo at once, before
			// the table statement runs. insertUtime and firstUtime are never mirrored.
			if (uid == token.getUid())
			{
				updateInfo("sex", (int) sex);
			}
		}
		if (birthdayDate != null)
		{
			sets.append(",birthday_date=").append(birthdayDate);
			if (uid == token.getUid())
			{
				updateInfo("birthday_date", (int) birthdayDate);
			}
		}
		if (place != null)
		{
			sets.append(",place=?");
			if (uid == token.getUid())
			{
				updateInfo("place", place);
			}
			// i counts the filled slots in o. place is appended before userSign, so the values
			// stay in the same order as their placeholders.
			o[i++] = place;
		}
		if (userSign != null)
		{
			sets.append(",user_sign=?");
			if (uid == token.getUid())
			{
				updateInfo("user_sign", userSign);
			}
			o[i++] = userSign;
		}
		if(feel != null)
		{
			sets.append(",feel=").append(feel);
			if (uid == token.getUid())
			{
				updateInfo("feel", (int)feel);
			}
		}
		if(feelUtime != null)
		{
			sets.append(",feel_utime=").append(feelUtime);
			if (uid == token.getUid())
			{
				updateInfo("feel_utime", (int) feelUtime);
			}
		}
		if(followAble != null)
		{
			sets.append(",follow_able=").append(followAble);
			if (uid == token.getUid())
			{
				updateInfo("follow_able", (int) followAble);
			}
		}
		if(enterAble != null)
		{
			sets.append(",enter_able=").append(enterAble);
			if (uid == token.getUid())
			{
				updateInfo("enter_able", (int) enterAble);
			}
		}
		if(appendAble != null)
		{
			sets.append(",append_able=").append(appendAble);
			if (uid == token.getUid())
			{
				updateInfo("append_able", (int) appendAble);
			}
		}
		if(topicLevel != null)
		{
			sets.append(",topic_level=").append(topicLevel);
			if (uid == token.getUid())
			{
				updateInfo("topic_level", (int) topicLevel);
			}
		}
		if (sets.length() > 0)
		{
			// uid fills the final slot, matching the trailing WHERE uid=?. For example, sex=1 and
			// place="x" give "sex=1,place=?" with o holding "x" and uid, and i=2. If every
			// optional argument is null, nothing runs and 0 is returned.
			o[i++] = uid;
			n = baseDb.exeSql(String.format(UPDATE_KV, sets.substring(1)), i, o);
		}

		return n;
	}
}
