/*
 * Reads and writes the t_contact table through the inherited baseDb, one row per object_id,
 * holding users, groups and other contact types told apart by contact_type and level. Upserts look
 * the row up with searchContact, then either patch the entity and run a fixed UPDATE or build a
 * new ContactEntity and insert it, returning the entity in its new state. The partial updaters
 * assemble a SET clause from the non-null arguments only, so null means leave that column
 * unchanged. Each name write also stores the two pyTool.toPY results in the matching _py and _spy
 * columns, and writes to the current user's own row (token.getUid()) are echoed into the info
 * store through updateInfo or insertInfo. The search methods return maps keyed by object id.
 */
package ft.core.db;

import android.annotation.SuppressLint;
import android.database.Cursor;

import ft.bean.friend.FriendBean;
import ft.bean.other.GroupPlusBean;
import ft.bean.other.UserDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.bean.user.UserInfoBean;
import ft.core.entity.base.ContactEntity;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class ContactDao extends InfoDao {

	/**
	 * Column order here must match the argument order in insertContact, since all eighteen
	 * placeholders bind by position.
	 */
	private static final String insertSql = "INSERT INTO t_contact ("//
			+ "object_id,mobile_num,is_use,head_photo,contact_type,"//
			+ "level,grade,last_chat_utime,is_top,is_ignore,is_first_in,"//
			+ "nickname,nickname_py,nickname_spy,ps_name,ps_py,ps_spy,background_img)" //
			+ "VALUES(" //
			+ "?,?,?,?,?,?,?,?,?,?," //
			+ "?,?,?,?,?,?,?,?)";

	/**
	 * Writes every column straight from the entity, so the caller must already have filled the _py
	 * and _spy fields; no conversion happens here.
	 */
	protected final int insertContact(final ContactEntity e) {
		return baseDb.exeSql(insertSql, e.getObjectId(), e.getMobileNum(), e.getIsUse(), //
				e.getHeadPhoto(), e.getContactType(), //
				e.getLevel(), e.getGrade(), e.getLastChatUtime(), //
				e.getIsTop(), e.getIsIgnore(), e.getIsFirstIn(), //
				e.getNickname(), e.getNicknamePy(), e.getNicknameSpy(), //
				e.getPsName(), e.getPsPy(), e.getPsSpy(), //
				e.getBackgroundImg()//
				);
	}

	private static final String selectByIdSql = "SELECT * FROM t_contact WHERE object_id=?";

	/**
	 * Returns the first matching row as an entity, or null when no row has this id; the cursor is
	 * closed before returning in both cases.
	 */
	public final ContactEntity searchContact(final long objectId) {
		final Cursor cursor = baseDb.exeQuery(selectByIdSql, objectId);

		final ContactEntity ce = (cursor.moveToNext()) ? new ContactEntity(cursor) : null;

		cursor.close();
		return ce;
	}

	private static final String updateFieldsSql = "UPDATE t_contact SET %s WHERE object_id=?";

	/**
	 * Values are appended into the SQL text rather than bound, and object_id is the only bound
	 * parameter. Example: lastChatUtime=100 and isTop=1 with the rest null gives SET
	 * last_chat_utime=100,is_top=1. With every argument null no query runs and 0 is returned.
	 */
	public final int updateContactFlag(final long objectId, final Integer lastChatUtime, //
			final Integer isTop, final Integer isIgnore, final Integer isFirstIn) {

		int r = 0;
		final StringBuilder sb = new StringBuilder();
		if (lastChatUtime != null)
			sb.append(",last_chat_utime=").append(lastChatUtime);
		if (isTop != null)
			sb.append(",is_top=").append(isTop);
		if (isIgnore != null)
			sb.append(",is_ignore=").append(isIgnore);
		if (isFirstIn != null)
			sb.append(",is_first_in=").append(isFirstIn);
		// substring(1) drops the leading comma that every appended clause starts with.
		if (sb.length() > 0)
			r = baseDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), objectId);
		return r;
	}

	public final int updateContactFd(final long objectId, final Integer level, //
			final Integer grade, final String psName) {

		int i, r = 0;
		final StringBuilder sb = new StringBuilder();
		// Sized for the largest case: the three bound name values plus object_id.
		final Object[] params = new Object[4];
		if (level != null)
			sb.append(",level=").append(level);
		if (grade != null)
			sb.append(",grade=").append(grade);
		i = 0;
		if (psName != null) {
			sb.append(",ps_name=?,ps_py=?,ps_spy=?");
			// The two toPY results go to ps_py and ps_spy, filling slots 1 and 2 in the same order
			// as the placeholders that follow ps_name.
			final String[] pys = pyTool.toPY(psName);
			params[0] = psName;
			params[1] = pys[0];
			params[2] = pys[1];
			i = 3;
		}

		// object_id is placed after any name values so it binds to the WHERE placeholder, and i
		// becomes the count of values handed to exeSql. Example: only grade set gives
		// params[0]=objectId and i=1; psName set gives four values.
		if (sb.length() > 0) {
			params[i++] = objectId;
			r = baseDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), i, params);
		}
		return r;
	}

	/**
	 * Same pattern as updateContactFd for is_use, head_photo and nickname. When the row is the
	 * current user's own, the new head photo and nickname also go to the info store through
	 * updateInfo, before the contact UPDATE runs.
	 */
	public final int updateContactUd(final long objectId, final Integer isUse, //
			final Long headPhoto, final String nickname) {

		int i, r = 0;
		final StringBuilder sb = new StringBuilder();
		final Object[] params = new Object[4];
		if (isUse != null)
			sb.append(",is_use=").append(isUse);
		if (headPhoto != null) {
			sb.append(",head_photo=").append(headPhoto);
			if (objectId == token.getUid())
				updateInfo("head_photo", headPhoto.longValue());
		}
		i = 0;
		if (nickname != null) {
			sb.append(",nickname=?,nickname_py=?,nickname_spy=?");
			final String[] pys = pyTool.toPY(nickname);
			params[0] = nickname;
			params[1] = pys[0];
			params[2] = pys[1];
			i = 3;
			if (objectId == token.getUid())
				updateInfo("nickname", nickname);
		}

		if (sb.length() > 0) {
			params[i++] = objectId;
			r = baseDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), i, params);
		}
		return r;
	}

	/**
	 * Same pattern for head_photo, nickname and last_chat_utime; the literal last_chat_utime
	 * clause after the nickname placeholders does not shift binding, because only placeholders
	 * consume params.
	 */
	public final int updateContactGr(final long objectId, final Long headPhoto, //
			final String nickname, final Integer lastChatUtime) {

		int i, r = 0;
		final StringBuilder sb = new StringBuilder();
		final Object[] params = new Object[4];
		if (headPhoto != null) {
			sb.append(",head_photo=").append(headPhoto);
			if (objectId == token.getUid())
				updateInfo("head_photo", headPhoto.longValue());
		}
		i = 0;
		if (nickname != null) {
			sb.append(",nickname=?,nickname_py=?,nickname_spy=?");
			final String[] pys = pyTool.toPY(nickname);
			params[0] = nickname;
			params[1] = pys[0];
			params[2] = pys[1];
			i = 3;
			if (objectId == token.getUid())
				updateInfo("nickname", nickname);
		}
		if (lastChatUtime != null)
			sb.append(",last_chat_utime=").append(lastChatUtime);

		if (sb.length() > 0) {
			params[i++] = objectId;
			r = baseDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), i, params);
		}
		return r;
	}

	private static final String U_SI = "UPDATE t_contact SET head_photo=?,nickname=?,nickname_py=?,nickname_spy=?" //
			+ " WHERE object_id=?";

	/**
	 * 更新/插入一条联系人，但未存最后聊天时间<br/>
	 * 需后续用{@link #updateContactFlag(long, Integer, Integer, Integer, Integer)}更新
	 */
	public final ContactEntity upsertContact(final SimpleInfoBean simpleInfo) {
		// The lookup decides between patching and inserting; the returned entity reflects the
		// stored values either way.
		ContactEntity ce = searchContact(simpleInfo.getUid());
		final String[] pys = pyTool.toPY(simpleInfo.getNickname());

		if (ce != null) {
			ce.setHeadPhoto(simpleInfo.getHeadPhoto());
			ce.setNickname(simpleInfo.getNickname());
			ce.setNicknamePy(pys[0]);
			ce.setNicknameSpy(pys[1]);

			// Only head_photo and the nickname columns change on an existing row; every other
			// column keeps its stored value.
			baseDb.exeSql(U_SI, simpleInfo.getHeadPhoto(), simpleInfo.getNickname(), //
					pys[0], pys[1], simpleInfo.getUid());
		}
		else {
			ce = new ContactEntity(simpleInfo, pys);
			insertContact(ce);
		}

		// For the current user's own uid both fields are mirrored into the info store, on the
		// insert path as well as the update path.
		if (simpleInfo.getUid() == token.getUid()) {
			updateInfo("head_photo", simpleInfo.getHeadPhoto());
			updateInfo("nickname", simpleInfo.getNickname());
		}
		return ce;
	}

	private static final String U_UI = "UPDATE t_contact SET " //
			+ "mobile_num=?,is_use=?,head_photo=?,nickname=?,nickname_py=?,nickname_spy=?" //
			+ " WHERE object_id=?";

	/**
	 * Like the SimpleInfoBean overload but also refreshes mobile_num and is_use; for the current
	 * user the whole bean goes to insertInfo instead of field-by-field updateInfo calls.
	 */
	public final ContactEntity upsertContact(final UserInfoBean userInfo) {
		ContactEntity ce = searchContact(userInfo.getUid());
		final String[] pys = pyTool.toPY(userInfo.getNickname());

		if (ce != null) {
			ce.setHeadPhoto(userInfo.getHeadPhoto());
			ce.setNickname(userInfo.getNickname());
			ce.setNicknamePy(pys[0]);
			ce.setNicknameSpy(pys[1]);
			ce.setIsUse(userInfo.getIsUse());
			ce.setMobileNum(userInfo.getMobileNum());

			baseDb.exeSql(U_UI, userInfo.getMobileNum(), userInfo.getIsUse(),//
					userInfo.getHeadPhoto(), userInfo.getNickname(), //
					pys[0], pys[1], userInfo.getUid());
		}
		else {
			ce = new ContactEntity(userInfo, pys);
			insertContact(ce);
		}

		if (userInfo.getUid() == token.getUid())
			insertInfo(userInfo);

		return ce;
	}

	/**
	 * The cast selects the UserInfoBean overload; without it the call would resolve to this method
	 * and recurse.
	 */
	public final ContactEntity upsertContact(final UserDetailBean userDetail) {
		return upsertContact((UserInfoBean) userDetail);
	}

	private static final String U_C_FD = "UPDATE t_contact SET level=?,grade=?,is_ignore=?" //
			+ ",ps_name=?,ps_py=?,ps_spy=?,background_img=?" //
			+ " WHERE object_id=?";

	/**
	 * Overwrites all the friend columns in one statement from the bean's current values, keyed by
	 * getToUid rather than a separate id argument.
	 */
	public final int updateContactFd(final FriendBean friend) {

		final String[] pys = pyTool.toPY(friend.getPsName());
		return baseDb.exeSql(U_C_FD, friend.getLevel(), friend.getGrade(), friend.getIsIgnore(), //
				friend.getPsName(), pys[0], pys[1], //
				friend.getBackgroundImg(), //
				friend.getToUid());

	}

	private static final String U_C_BI = "UPDATE t_contact SET background_img=?" //
			+ " WHERE object_id=?";

	public final int updateContactBackgroundImg(final long objectId, final String backgroundImg) {
		return baseDb.exeSql(U_C_BI, backgroundImg, objectId);
	}

	private static final String U_GR = "UPDATE t_contact SET head_photo=?,nickname=?,nickname_py=?,nickname_spy=?" //
			+ ",last_chat_utime=?,level=?,is_ignore=?,background_img=?" //
			+ " WHERE object_id=?";

	/**
	 * Groups share t_contact with users: the group id is the object_id, the icon and name fill
	 * head_photo and nickname, and the group's update time is stored as last_chat_utime.
	 */
	public final ContactEntity upsertContact(final GroupPlusBean groupPlus) {

		ContactEntity ce = searchContact(groupPlus.getGroupId());
		final String[] pys = pyTool.toPY(groupPlus.getGroupName());

		if (ce != null) {
			ce.setHeadPhoto(groupPlus.getGroupIcon());
			ce.setNickname(groupPlus.getGroupName());
			ce.setNicknamePy(pys[0]);
			ce.setNicknameSpy(pys[1]);
			ce.setLastChatUtime(groupPlus.getUpdateUtime());

			ce.setIsIgnore(groupPlus.getIsIgnore());
			ce.setBackgroundImg(groupPlus.getBackgroundImg());

			// 群主为3，普通成员为2
			if (groupPlus.getOwnerUid() == token.getUid())
				ce.setLevel(3);
			else
				ce.setLevel(2);

			// level and is_ignore are read back from the entity just set, so the stored row and
			// the returned entity agree.
			baseDb.exeSql(U_GR, groupPlus.getGroupIcon(), groupPlus.getGroupName(), //
					pys[0], pys[1], groupPlus.getUpdateUtime(), ce.getLevel(), //
					ce.getIsIgnore(), groupPlus.getBackgroundImg(), //
					groupPlus.getGroupId());
		}
		else {
			// The insert path hands the current uid to the constructor instead of setting level
			// here.
			ce = new ContactEntity(token.getUid(), groupPlus, pys);
			insertContact(ce);
		}
		return ce;
	}

	private static final String deleteByIdSql = "DELETE FROM t_contact WHERE object_id=?";

	public final int deleteContact(final long objectId) {
		return baseDb.exeSql(deleteByIdSql, objectId);
	}

	/**
	 * Every contact with level above 1, of any contact_type; a later row with the same id would
	 * replace an earlier one in the map. S_GOOD is declared further down, which is legal because
	 * it is a compile-time constant.
	 */
	public final Map searchGoodContacts() {
		final Map map = new HashMap();
		final Cursor cursor = baseDb.exeQuery(S_GOOD);
		ContactEntity entity;
		while (cursor.moveToNext()) {
			entity = new ContactEntity(cursor);
			map.put(entity.getObjectId(), entity);
		}
		cursor.close();
		return map;
	}

	private static final String S_GOOD_F = "SELECT * FROM t_contact WHERE contact_type=? AND level>1";

	/**
	 * 获取好友
	 */
	public final Map searchGoodFriends() {
		// Same scan restricted to the bound contact_type 0 with level above 1.
		final Map map = new HashMap();
		final Cursor cursor = baseDb.exeQuery(S_GOOD_F, 0);
		ContactEntity entity;
		while (cursor.moveToNext()) {
			entity = new ContactEntity(cursor);
			map.put(entity.getObjectId(), entity);
		}
		cursor.close();
		return map;
	}

	private static final String S_GOOD = "SELECT * FROM t_contact WHERE level>1";

	/**
	 * 获取NPC
	 */
	public final Map searchNpcs() {
		final Map map = new HashMap();
		// Reuses the friend query with contact_type 10 bound instead of 0, so level above 1 is
		// still required.
		final Cursor cursor = baseDb.exeQuery(S_GOOD_F, 10);
		ContactEntity entity;
		while (cursor.moveToNext()) {
			entity = new ContactEntity(cursor);
			map.put(entity.getObjectId(), entity);
		}
		cursor.close();
		return map;
	}

	private static final String S_FS = "SELECT * FROM t_contact WHERE contact_type=? AND level>0";

	/**
	 * 获取所有好友
	 */
	public final Map searchAllFriends() {
		final Map map = new HashMap();
		// level>0 widens searchGoodFriends to also include level-1 contacts of type 0.
		final Cursor cursor = baseDb.exeQuery(S_FS, 0);
		ContactEntity entity;
		while (cursor.moveToNext()) {
			entity = new ContactEntity(cursor);
			map.put(entity.getObjectId(), entity);
		}
		cursor.close();
		return map;
	}

	private static final String S_NORMAL = "SELECT * FROM t_contact WHERE level=1";

	/**
	 * 获取非好友
	 */
	public final Map searchNormalFriends() {
		final Map map = new HashMap();
		// No contact_type filter: level exactly 1 across all types.
		final Cursor cursor = baseDb.exeQuery(S_NORMAL);
		ContactEntity entity;
		while (cursor.moveToNext()) {
			entity = new ContactEntity(cursor);
			map.put(entity.getObjectId(), entity);
		}
		cursor.close();
		return map;
	}

	private static final String S_GROUP = "SELECT * FROM t_contact WHERE contact_type=? AND level>?";

	/**
	 * 获取群
	 */
	public final Map searchGroupContacts() {
		final Map map = new HashMap();
		// Binds contact_type 1 and threshold 1, giving groups with level above 1; the update path
		// of upsertContact(GroupPlusBean) stores 2 or 3 on group rows.
		final Cursor cursor = baseDb.exeQuery(S_GROUP, 1, 1);
		ContactEntity entity;
		while (cursor.moveToNext()) {
			entity = new ContactEntity(cursor);
			map.put(entity.getObjectId(), entity);
		}
		cursor.close();
		return map;
	}

	/**
	 * 获取level大于2的群
	 */
	public final Map searchMGroupContacts() {
		final Map map = new HashMap();
		// Threshold 2 leaves level 3 and higher, which the update path of
		// upsertContact(GroupPlusBean) assigns when the current user owns the group.
		final Cursor cursor = baseDb.exeQuery(S_GROUP, 1, 2);
		ContactEntity entity;
		while (cursor.moveToNext()) {
			entity = new ContactEntity(cursor);
			map.put(entity.getObjectId(), entity);
		}
		cursor.close();
		return map;
	}

	private static final String D_GROUPS = "DELETE FROM t_contact WHERE contact_type=?";

	public final int deleteAllGroups() {
		// Removes every contact_type 1 row regardless of level.
		return baseDb.exeSql(D_GROUPS, 1);
	}

	private static final String S_IDS = "SELECT * FROM t_contact WHERE object_id IN (%s)";

	/**
	 * 根据id列表查询联系人
	 */
	public final Map searchContactIds(final String idsStr) {
		// idsStr is pasted verbatim into IN (...), so it must be a comma-separated id list such as
		// 5,9; a null string returns an empty map without a query.
		final Map map = new HashMap();
		if (idsStr != null) {
			final Cursor cursor = baseDb.exeQuery(String.format(S_IDS, idsStr));
			ContactEntity entity;
			while (cursor.moveToNext()) {
				entity = new ContactEntity(cursor);
				map.put(entity.getObjectId(), entity);
			}
			cursor.close();
		}
		return map;
	}

	public final int searchMGroupNum() {
		// Counts the rows of the same query as searchMGroupContacts without building entities.
		final Cursor cursor = baseDb.exeQuery(S_GROUP, 1, 2);
		final int count = cursor.getCount();
		cursor.close();
		return count;
	}

}
