package ft.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ft.bean.user.TokenPlusBean;
import ft.bean.user.UserAuthBean;
import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;
import ft.common.db.DBInstance;
import ft.core.IPYTool;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class InfoDao {

	private static final String SEARCH_INFO_KVS = "SELECT name,content FROM t_info";

	private static final String UPDATE_INFO = "UPDATE t_info SET content=? WHERE name=?";

	protected IPYTool pyTool;
	protected TokenPlusBean token;
	protected FtInfo info;

	protected DBInstance baseDb;

	protected DBInstance msgDb;

	/**
	 * Builds a new FtInfo on every call, so values that were put but not yet flushed in the
	 * previous one are lost. Every t_info row is loaded, and if a name repeats, the last row read
	 * wins.
	 */
	public final void initInfo() {
		info = new FtInfo(this);

		Cursor cursor = baseDb.exeQuery(SEARCH_INFO_KVS);
		Map<String, String> maps = new HashMap<String, String>();

		while (cursor.moveToNext()) {
			maps.put(cursor.getString(cursor.getColumnIndex("name")), cursor
					.getString(cursor.getColumnIndex("content")));
		}

		cursor.close();
		info.init(maps);
	}

	/**
	 * Puts the whole batch under the info lock and releases it before flushing, because
	 * updateInfos takes the same lock itself.
	 */
	public final void insertAuth(UserAuthBean bean) {
		info.lock.lock();

		info.put(FtInfo.UID, bean.getUid());
		info.put(FtInfo.MOBILE_NUM, bean.getMobileNum());
		info.put(FtInfo.USERNAME, bean.getUsername());
		info.put(FtInfo.MOBILE, bean.getMobile());
		info.put(FtInfo.IS_SET_PW, bean.getIsSetPw());
		info.put(FtInfo.IS_SET_UN, bean.getIsSetUn());

		info.lock.unlock();

		updateInfos();
	}

	public final void insertData(UserDataBean bean) {
		info.lock.lock();

		info.put(FtInfo.LAST_VERSION, bean.getLastVersion());
		info.put(FtInfo.FRIEND_LIMIT, bean.getFriendLimit());
		info.put(FtInfo.BEST_LIMIT, bean.getBestLimit());
		info.put(FtInfo.GOOD_LIMIT, bean.getGoodLimit());
		info.put(FtInfo.ADD_DAY_LIMIT, bean.getAddDayLimit());
		info.put(FtInfo.STRANGE_LIMIT, bean.getStrangeLimit());
		info.put(FtInfo.GROUP_LIMIT, bean.getGroupLimit());
		info.put(FtInfo.FEEL, bean.getFeel());
		info.put(FtInfo.FEEL_UTIME, bean.getFeelUtime());
		info.put(FtInfo.FOLLOW_ABLE, bean.getFollowAble());
		info.put(FtInfo.SEARCH_ABLE, bean.getSearchAble());
		info.put(FtInfo.ENTER_ABLE, bean.getEnterAble());
		info.put(FtInfo.TOPIC_LEVEL, bean.getTopicLevel());
		info.put(FtInfo.APPEND_ABLE, bean.getAppendAble());

		info.lock.unlock();

		updateInfos();
	}

	protected final void insertInfo(UserInfoBean bean) {
		info.lock.lock();

		info.put(FtInfo.CREATE_UTIME, bean.getCreateUtime());
		info.put(FtInfo.SEX, bean.getSex());
		info.put(FtInfo.BIRTHDAY_DATE, bean.getBirthdayDate());
		info.put(FtInfo.HEAD_PHOTO, bean.getHeadPhoto());
		info.put(FtInfo.PLACE, bean.getPlace());
		info.put(FtInfo.NICKNAME, bean.getNickname());
		info.put(FtInfo.USER_SIGN, bean.getUserSign());
		info.put(FtInfo.FIRST_UTIME, bean.getFirstUtime());

		info.lock.unlock();

		updateInfos();
	}

	public final int updateInfo(String key, int value) {
		return updateInfo(key, String.valueOf(value));
	}

	public final int updateInfo(String key, long value) {
		return updateInfo(key, String.valueOf(value));
	}

	/**
	 * Writes one row at once, outside the info lock. The key also stays in changeMap, so the next
	 * updateInfos writes it again.
	 */
	public final synchronized int updateInfo(String key, String value) {
		info.put(key, value);
		return baseDb.exeSql(UPDATE_INFO, value, key);
	}

	/**
	 * Issues only UPDATE, so a name with no existing row in t_info changes memory but not the
	 * database. All queued keys go in one transaction, and changeMap is cleared only after it
	 * ends.
	 */
	public final synchronized void updateInfos() {
		SQLiteDatabase db = baseDb.getSqliteDB();

		info.lock.lock();
		try {
			db.beginTransaction();
			try {
				Set<Map.Entry<String, String>> set = info.changeMap.entrySet();
				String[] strs;
				for (Map.Entry<String, String> entry : set) {
					strs = new String[] { entry.getValue(), entry.getKey() };
					db.execSQL(UPDATE_INFO, strs);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

			info.changeMap.clear();
		} finally {
			info.lock.unlock();
		}

	}

	/**
	 * With add true, value is a delta; with add false, it replaces the count. For a stored 3: (2,
	 * true) gives 5, (-1, true) gives 2, (0, false) gives 0. Returns the new count. The method is
	 * synchronized so the read and the write are not split by another synchronized call on this
	 * object.
	 */
	public final synchronized int setMailUnReadCount(int value, boolean add) {
		int count = info.getMailUnReadCount();

		if (add) {
			count += value;
		} else {
			count = value;
		}

		updateInfo(FtInfo.MAIL_UNREAD_COUNT, count);

		return count;
	}

	public final synchronized int setDynamicUnReadCount(int value, boolean add) {
		int count = info.getDynamicUnReadCount();

		if (add) {
			count += value;
		} else {
			count = value;
		}

		updateInfo(FtInfo.DYNAMIC_UNREAD_COUNT, count);

		return count;
	}

	public final synchronized int setFailPostCount(int value, boolean add) {
		int count = info.getFailPostCount();

		if (add) {
			count += value;
		} else {
			count = value;
		}

		updateInfo(FtInfo.FAIL_POST_COUNT, count);

		return count;
	}

	public final synchronized int setFailTopicCount(int value, boolean add) {
		int count = info.getFailTopicCount();

		if (add) {
			count += value;
		} else {
			count = value;
		}

		updateInfo(FtInfo.FAIL_TOPIC_COUNT, count);

		return count;
	}
}
