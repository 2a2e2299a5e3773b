/*
 * Serializable contact row for a user or a group. Besides the empty constructor it is filled from
 * one of four sources: a database Cursor, a UserInfoBean, a SimpleInfoBean or a GroupBean. The
 * bean constructors take a string array whose first two entries become nicknamePy and nicknameSpy,
 * and they derive contactType from the object id through IdType. Fields that a source does not
 * supply keep the defaults declared below, such as isUse 1 and isFirstIn 1.
 */
package ft.core.entity.base;

import android.database.Cursor;

import ft.bean.base.IdType;
import ft.bean.friend.GroupBean;
import ft.bean.user.SimpleInfoBean;
import ft.bean.user.UserInfoBean;

import java.io.Serializable;

import wv.common.helper.DateHelper;

public class ContactEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	protected long objectId = 0;
	protected int lastChatUtime = 0;
	protected int contactType = 0;
	protected long headPhoto = 0;
	protected String nickname = null;
	protected String nicknamePy = null;
	protected String nicknameSpy = null;
	protected String mobileNum = null;
	/**
	 * The default 1 survives the SimpleInfoBean and GroupBean constructors, which never assign it.
	 */
	protected int isUse = 1;
	protected String psName = null;
	protected String psPy = null;
	protected String psSpy = null;
	protected int level = 0;
	protected int grade = 0;
	protected int isTop = 0;
	protected int isIgnore = 0;
	protected int isFirstIn = 1;
	protected String backgroundImg;

	public ContactEntity() {
		super();
	}
	
	/**
	 * Reads all eighteen columns by name. The Cursor must be on a row, and getColumnIndex returns
	 * -1 for any column missing from the query.
	 */
	public ContactEntity(Cursor cursor) {
		this.objectId = cursor.getLong(cursor.getColumnIndex("object_id"));
		this.lastChatUtime = cursor.getInt(cursor.getColumnIndex("last_chat_utime"));
		this.contactType = cursor.getInt(cursor.getColumnIndex("contact_type"));
		this.headPhoto = cursor.getLong(cursor.getColumnIndex("head_photo"));
		this.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
		this.nicknamePy = cursor.getString(cursor.getColumnIndex("nickname_py"));
		this.nicknameSpy = cursor.getString(cursor.getColumnIndex("nickname_spy"));
		this.mobileNum = cursor.getString(cursor.getColumnIndex("mobile_num"));
		this.isUse = cursor.getInt(cursor.getColumnIndex("is_use"));
		this.psName = cursor.getString(cursor.getColumnIndex("ps_name"));
		this.psPy = cursor.getString(cursor.getColumnIndex("ps_py"));
		this.psSpy = cursor.getString(cursor.getColumnIndex("ps_spy"));
		this.level = cursor.getInt(cursor.getColumnIndex("level"));
		this.grade = cursor.getInt(cursor.getColumnIndex("grade"));
		this.isTop = cursor.getInt(cursor.getColumnIndex("is_top"));
		this.isIgnore = cursor.getInt(cursor.getColumnIndex("is_ignore"));
		this.isFirstIn = cursor.getInt(cursor.getColumnIndex("is_first_in"));
		this.backgroundImg=cursor.getString(cursor.getColumnIndex("background_img"));
	}
	
	/**
	 * The cast delegates to the SimpleInfoBean constructor. This constructor then adds the mobile
	 * number and isUse, which only the fuller bean carries.
	 */
	public ContactEntity(UserInfoBean o, String[] darry) {
		this((SimpleInfoBean)o, darry);
		this.mobileNum = o.getMobileNum();
		this.isUse = o.getIsUse();
	}
	
	/**
	 * darry must be non-null with at least two entries, or the array access throws. Level, the ps
	 * fields, mobileNum and backgroundImg keep their defaults.
	 */
	public ContactEntity(SimpleInfoBean o, String[] darry) {
		this.objectId = o.getUid();
		// Stamped from DateHelper.curUtime() when the entity is built, not taken from the bean.
		this.lastChatUtime = DateHelper.curUtime();
		// Must follow the objectId assignment, because the type is derived from it.
		this.contactType = IdType.getType(this.objectId);
		this.headPhoto = o.getHeadPhoto();
		this.nickname = o.getNickname();
		this.nicknamePy = darry[0];
		this.nicknameSpy = darry[1];
	}

	/**
	 * Builds a group contact. myUid is compared with the group owner to decide the level, and the
	 * group's updateUtime is used as lastChatUtime.
	 */
	public ContactEntity(long myUid, GroupBean o, String[] darry) {
		this.objectId = o.getGroupId();
		this.lastChatUtime = o.getUpdateUtime();
		this.contactType = IdType.getType(this.objectId);
		this.headPhoto = o.getGroupIcon();
		this.nickname = o.getGroupName();
		this.nicknamePy = darry[0];
		this.nicknameSpy = darry[1];
		// Owner check: with myUid 100, an owner uid of 100 gives level 3 and an owner uid of 200
		// gives level 2.
		this.level = o.getOwnerUid() == myUid ? 3 : 2;
		// Here mobileNum holds the owner uid as a decimal string, so owner 200 becomes "200".
		this.mobileNum=String.valueOf(o.getOwnerUid());
		this.backgroundImg=o.getBackgroundImg();
	}

	public long getObjectId() {
		return objectId;
	}

	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public int getIsUse() {
		return isUse;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public int getLastChatUtime() {
		return lastChatUtime;
	}

	public void setLastChatUtime(int lastChatUtime) {
		this.lastChatUtime = lastChatUtime;
	}

	public long getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(long headPhoto) {
		this.headPhoto = headPhoto;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNicknamePy() {
		return nicknamePy;
	}

	public void setNicknamePy(String nicknamePy) {
		this.nicknamePy = nicknamePy;
	}

	public String getNicknameSpy() {
		return nicknameSpy;
	}

	public void setNicknameSpy(String nicknameSpy) {
		this.nicknameSpy = nicknameSpy;
	}

	public String getPsName() {
		return psName;
	}

	public void setPsName(String psName) {
		this.psName = psName;
	}

	public String getPsPy() {
		return psPy;
	}

	public void setPsPy(String psPy) {
		this.psPy = psPy;
	}

	public String getPsSpy() {
		return psSpy;
	}

	public void setPsSpy(String psSpy) {
		this.psSpy = psSpy;
	}

	public int getContactType() {
		return contactType;
	}

	public void setContactType(int contactType) {
		this.contactType = contactType;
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

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getIsIgnore() {
		return isIgnore;
	}

	public void setIsIgnore(int isIgnore) {
		this.isIgnore = isIgnore;
	}

	public int getIsFirstIn() {
		return isFirstIn;
	}

	public void setIsFirstIn(int isFirstIn) {
		this.isFirstIn = isFirstIn;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

}
