/*
 * Serializable tribe record, read from a database row in a Cursor or copied from a TribeBean. The
 * two sources cover different fields: the Cursor fills nine, including upTime and downTime, while
 * set(TribeBean) fills seven and leaves those two alone. insertUtime comes from neither source and
 * is set only through its setter.
 */
package ft.core.entity.base;

import android.database.Cursor;

import ft.bean.tribe.TribeBean;

import java.io.Serializable;

public class TribeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected long tribeId=0;
	protected long lordId=0;
	protected long lordUid=0;
	protected int startUtime=0;
	protected int hasLord=0;
	
	/**
	 * Unlike the other fields it has no explicit initializer, but as an int it still starts at 0.
	 */
	protected int insertUtime;
	protected long createTime=0;
	protected long tribeBackground=0;

	/**
	 * upTime and downTime are 0 on an entity built from a TribeBean; they are filled only from the
	 * Cursor or the setters.
	 */
	protected long upTime=0;
	protected long downTime=0;
	
	
	public TribeEntity() {
		super();
	}
	
	/**
	 * The Cursor must sit on a row with all nine named columns; getColumnIndex returns -1 for an
	 * absent one.
	 */
	public TribeEntity(Cursor cursor) {
		this.tribeId = cursor.getLong(cursor.getColumnIndex("tribe_id"));
		this.lordUid = cursor.getLong(cursor.getColumnIndex("lord_uid"));
		this.lordId = cursor.getLong(cursor.getColumnIndex("lord_id"));
		this.startUtime = cursor.getInt(cursor.getColumnIndex("start_utime"));
		this.hasLord = cursor.getInt(cursor.getColumnIndex("has_lord"));
		this.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
		this.tribeBackground = cursor.getLong(cursor.getColumnIndex("tribe_background"));
		this.upTime = cursor.getLong(cursor.getColumnIndex("up_time"));
		this.downTime = cursor.getLong(cursor.getColumnIndex("down_time"));
	}
	
	public TribeEntity(TribeBean o) {
		set(o);
	}
	
	/**
	 * Calling set on an entity first read from a Cursor keeps its upTime, downTime and
	 * insertUtime, because only seven fields are replaced.
	 */
	public void set(TribeBean o) {
		this.tribeId = o.getTribeId();
		this.lordUid = o.getLordUid();
		this.lordId = o.getLordId();
		this.startUtime = o.getStartUtime();
		this.hasLord = o.getHasLord();
		this.createTime = o.getCreateTime();
		this.tribeBackground = o.getTribeBackground();
	}
	
	

	public int getInsertUtime() {
		return insertUtime;
	}

	public void setInsertUtime(int insertUtime) {
		this.insertUtime = insertUtime;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}
	public long getLordId() {
		return lordId;
	}

	public void setLordId(long lordId) {
		this.lordId = lordId;
	}
	public long getLordUid() {
		return lordUid;
	}

	public void setLordUid(long lordUid) {
		this.lordUid = lordUid;
	}
	public int getStartUtime() {
		return startUtime;
	}

	public void setStartUtime(int startUtime) {
		this.startUtime = startUtime;
	}
	public int getHasLord() {
		return hasLord;
	}

	public void setHasLord(int hasLord) {
		this.hasLord = hasLord;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getTribeBackground() {
		return tribeBackground;
	}

	public void setTribeBackground(long tribeBackground) {
		this.tribeBackground = tribeBackground;
	}
	public long getUpTime() {
		return upTime;
	}

	public void setUpTime(long upTime) {
		this.upTime = upTime;
	}

	public long getDownTime() {
		return downTime;
	}

	public void setDownTime(long downTime) {
		this.downTime = downTime;
	}
	
}
