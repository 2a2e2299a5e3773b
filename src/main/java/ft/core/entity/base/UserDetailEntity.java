/*
 * Serializable user profile record, read from a database row in a Cursor or copied from a
 * UserInfoBean or a UserDetailBean. The bean path is layered: set(UserDetailBean) first applies
 * set(UserInfoBean) for the seven shared fields, then copies six more, from feel to followAble.
 * insertUtime is filled only from the Cursor or its setter.
 */
package ft.core.entity.base;

import android.database.Cursor;

import ft.bean.other.UserDetailBean;
import ft.bean.user.UserInfoBean;

import java.io.Serializable;

public class UserDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected long uid = 0;
	protected int insertUtime = 0;
	protected int createUtime = 0;
	protected int firstUtime = 0;
	protected int sex = 0;
	protected int birthdayDate = 0;
	protected String place = null;
	protected String userSign = null;
	protected int feel = 0;
	protected int feelUtime = 0;
	/**
	 * The defaults of 1, 1, 2 and 1 for enterAble, appendAble, topicLevel and followAble remain on
	 * entities built from a plain UserInfoBean, which never touches them.
	 */
	protected int enterAble = 1;
	protected int appendAble = 1;
	protected int topicLevel = 2;
	protected int followAble = 1;

	public UserDetailEntity() {
		super();
	}

	/**
	 * Reads all fourteen columns by name. The Cursor must be positioned on a row, and
	 * getColumnIndex yields -1 for a column the query lacks.
	 */
	public UserDetailEntity(Cursor cursor) {
		this.uid = cursor.getLong(cursor.getColumnIndex("uid"));
		this.insertUtime = cursor.getInt(cursor.getColumnIndex("insert_utime"));
		this.createUtime = cursor.getInt(cursor.getColumnIndex("create_utime"));
		this.firstUtime = cursor.getInt(cursor.getColumnIndex("first_utime"));
		this.sex = cursor.getInt(cursor.getColumnIndex("sex"));
		this.birthdayDate = cursor.getInt(cursor.getColumnIndex("birthday_date"));
		this.place = cursor.getString(cursor.getColumnIndex("place"));
		this.userSign = cursor.getString(cursor.getColumnIndex("user_sign"));
		this.feel = cursor.getInt(cursor.getColumnIndex("feel"));
		this.feelUtime = cursor.getInt(cursor.getColumnIndex("feel_utime"));
		this.enterAble = cursor.getInt(cursor.getColumnIndex("enter_able"));
		this.topicLevel = cursor.getInt(cursor.getColumnIndex("topic_level"));
		this.appendAble = cursor.getInt(cursor.getColumnIndex("append_able"));
		this.followAble = cursor.getInt(cursor.getColumnIndex("follow_able"));
	}

	/**
	 * The overload is chosen by static type: a UserDetailBean held in a UserInfoBean variable goes
	 * to the next constructor and loses the six extra fields.
	 */
	public UserDetailEntity(UserDetailBean o) {
		set(o);
	}
	
	public UserDetailEntity(UserInfoBean o) {
		set(o);
	}

	/**
	 * Copies the seven fields that both bean types share; insertUtime and the six extended fields
	 * are left as they were.
	 */
	public void set(UserInfoBean o) {
		this.uid = o.getUid();
		this.createUtime = o.getCreateUtime();
		this.firstUtime = o.getFirstUtime();
		this.sex = o.getSex();
		this.birthdayDate = o.getBirthdayDate();
		this.place = o.getPlace();
		this.userSign = o.getUserSign();
	}

	/**
	 * The cast inside selects the UserInfoBean overload; without it the call would resolve to this
	 * method again and recurse without end. After the shared fields, the six extended ones are
	 * copied.
	 */
	public void set(UserDetailBean o) {
		set((UserInfoBean) o);
		
		this.feel = o.getFeel();
		this.feelUtime = o.getFeelUtime();
		this.enterAble = o.getEnterAble();
		this.topicLevel = o.getTopicLevel();
		this.appendAble = o.getAppendAble();
		this.followAble = o.getFollowAble();
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getInsertUtime() {
		return insertUtime;
	}

	public void setInsertUtime(int insertUtime) {
		this.insertUtime = insertUtime;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public int getFirstUtime() {
		return firstUtime;
	}

	public void setFirstUtime(int firstUtime) {
		this.firstUtime = firstUtime;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getBirthdayDate() {
		return birthdayDate;
	}

	public void setBirthdayDate(int birthdayDate) {
		this.birthdayDate = birthdayDate;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getUserSign() {
		return userSign;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public int getFeel() {
		return feel;
	}

	public void setFeel(int feel) {
		this.feel = feel;
	}

	public int getFeelUtime() {
		return feelUtime;
	}

	public void setFeelUtime(int feelUtime) {
		this.feelUtime = feelUtime;
	}

	public int getEnterAble() {
		return enterAble;
	}

	public void setEnterAble(int enterAble) {
		this.enterAble = enterAble;
	}

	public int getAppendAble() {
		return appendAble;
	}

	public void setAppendAble(int appendAble) {
		this.appendAble = appendAble;
	}

	public int getFollowAble() {
		return followAble;
	}

	public void setFollowAble(int followAble) {
		this.followAble = followAble;
	}

	public int getTopicLevel() {
		return topicLevel;
	}

	public void setTopicLevel(int topicLevel) {
		this.topicLevel = topicLevel;
	}
}
