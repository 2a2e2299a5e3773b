/*
 * Extends MemberEntity with an attached ContactEntity; both constructors leave info null until
 * setInfo supplies it.
 */
package ft.core.entity.base;

import android.database.Cursor;

public class MemberDetailEntity extends MemberEntity {
	private static final long serialVersionUID = 1L;
	protected ContactEntity info;

	public MemberDetailEntity() {
		super();
	}

	public MemberDetailEntity(Cursor cursor) {
		super(cursor);
	}

	public ContactEntity getInfo() {
		return info;
	}

	public void setInfo(ContactEntity info) {
		this.info = info;
	}
}
