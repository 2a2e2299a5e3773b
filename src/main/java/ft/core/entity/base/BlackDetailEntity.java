/*
 * Extends BlackEntity with an attached ContactEntity; neither constructor fills info, so it stays
 * null until setInfo is called.
 */
package ft.core.entity.base;

import android.database.Cursor;

public class BlackDetailEntity extends BlackEntity {
	private static final long serialVersionUID = 1L;
	private ContactEntity info;

	public BlackDetailEntity() {
		super();
	}

	public BlackDetailEntity(Cursor cursor) {
		super(cursor);
	}

	public ContactEntity getInfo() {
		return info;
	}

	public void setInfo(ContactEntity info) {
		this.info = info;
	}
}
