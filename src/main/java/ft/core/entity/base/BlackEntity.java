/*
 * Serializable record of a uid with its creation time and a status, built from a database row in a
 * Cursor or from a BlackBean. The two sources differ in whether status is filled.
 */
package ft.core.entity.base;

import android.database.Cursor;

import ft.bean.friend.BlackBean;

import java.io.Serializable;

public class BlackEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected long uid;
	protected int createUtime;
	/**
	 * Stays 1 for entities built from a BlackBean, because set never assigns status; only the
	 * Cursor constructor overwrites it.
	 */
	protected int status = 1;

	public BlackEntity() {
		super();
	}
	
	public BlackEntity(Cursor cursor) {
		this.uid = cursor.getLong(cursor.getColumnIndex("uid"));
		this.createUtime = cursor.getInt(cursor.getColumnIndex("create_utime"));
		this.status = cursor.getInt(cursor.getColumnIndex("status"));
	}
	
	public BlackEntity(BlackBean o) {
		set(o);
	}
	
	public void set(BlackBean o) {
		this.uid = o.getToUid();
		this.createUtime = o.getCreateUtime();
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
