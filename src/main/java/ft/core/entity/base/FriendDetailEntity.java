/*
 * Serializable record of one friend relation, with two level and grade pairs and lock and follow
 * flags. It is copied field for field from a database row in a Cursor or from a FriendDetailBean.
 * Both paths fill the same eleven fields, so an entity looks the same whichever source built it.
 * The no-argument constructor leaves every field at zero.
 */
package ft.core.entity.base;

import android.database.Cursor;

import ft.bean.other.FriendDetailBean;

import java.io.Serializable;

public class FriendDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected long uid;
	protected long friendId;
	protected int createUtime;
	protected int orgType;
	protected int maxLevel;
	protected int isLock;
	protected int isFollow;
	protected int level;
	protected int grade;
	/**
	 * The second level and grade pair is kept apart from level and grade in both the column names
	 * and the bean getters.
	 */
	protected int level2;
	protected int grade2;

	public FriendDetailEntity() {
		super();
	}

	/**
	 * Each of the eleven column names must be present in the Cursor's row; getColumnIndex returns
	 * -1 for one that is not.
	 */
	public FriendDetailEntity(Cursor cursor) {
		this.uid = cursor.getLong(cursor.getColumnIndex("uid"));
		this.friendId = cursor.getLong(cursor.getColumnIndex("friend_id"));
		this.createUtime = cursor.getInt(cursor.getColumnIndex("create_utime"));
		this.orgType = cursor.getInt(cursor.getColumnIndex("org_type"));
		this.maxLevel = cursor.getInt(cursor.getColumnIndex("max_level"));
		this.isLock = cursor.getInt(cursor.getColumnIndex("is_lock"));
		this.isFollow = cursor.getInt(cursor.getColumnIndex("is_follow"));
		this.level = cursor.getInt(cursor.getColumnIndex("level"));
		this.grade = cursor.getInt(cursor.getColumnIndex("grade"));
		this.level2 = cursor.getInt(cursor.getColumnIndex("level2"));
		this.grade2 = cursor.getInt(cursor.getColumnIndex("grade2"));
	}
	
	/**
	 * Routes through set so the bean-to-field mapping lives in one place.
	 */
	public FriendDetailEntity(FriendDetailBean o) {
		set(o);
	}
	
	/**
	 * uid is taken from the bean's toUid, not from a uid getter. Calling set again on an existing
	 * entity overwrites all eleven fields.
	 */
	public void set(FriendDetailBean o) {
		this.uid = o.getToUid();
		this.friendId = o.getFriendId();
		this.createUtime = o.getCreateUtime();
		this.orgType = o.getOrgType();
		this.maxLevel = o.getMaxLevel();
		this.isLock = o.getIsLock();
		this.isFollow = o.getIsFollow();
		this.level = o.getLevel();
		this.grade = o.getGrade();
		this.level2 = o.getLevel2();
		this.grade2 = o.getGrade2();
	}
	
	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getFriendId() {
		return friendId;
	}

	public void setFriendId(long friendId) {
		this.friendId = friendId;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public int getOrgType() {
		return orgType;
	}

	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getIsLock() {
		return isLock;
	}

	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getLevel2() {
		return level2;
	}

	public void setLevel2(int level2) {
		this.level2 = level2;
	}

	public int getGrade2() {
		return grade2;
	}

	public void setGrade2(int grade2) {
		this.grade2 = grade2;
	}
}
