/*
 * Serializable record of one group membership, read from a database row in a Cursor or copied from
 * a GroupMemberBean. Both paths fill the same six fields.
 */
package ft.core.entity.base;

import android.database.Cursor;

import ft.bean.friend.GroupMemberBean;

import java.io.Serializable;

public class MemberEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected long groupId;
	protected long memberId;
	protected long uid;
	protected int createUtime;
	protected int role;
	/**
	 * Filled from the ps_name column, or from the bean's myGroupPs value.
	 */
	protected String psName;

	public MemberEntity() {
		super();
	}
	
	/**
	 * The Cursor must be positioned on a row with the group_id, member_id, uid, create_utime, role
	 * and ps_name columns.
	 */
	public MemberEntity(Cursor cursor) {
		this.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
		this.memberId = cursor.getLong(cursor.getColumnIndex("member_id"));
		this.uid = cursor.getLong(cursor.getColumnIndex("uid"));
		this.createUtime = cursor.getInt(cursor.getColumnIndex("create_utime"));
		this.role = cursor.getInt(cursor.getColumnIndex("role"));
		this.psName = cursor.getString(cursor.getColumnIndex("ps_name"));
	}

	/**
	 * Delegates to set so both bean paths share one mapping.
	 */
	public MemberEntity(GroupMemberBean o) {
		set(o);
	}
	
	/**
	 * Overwrites all six fields, so reusing an entity for another bean keeps nothing from the
	 * earlier one.
	 */
	public void set(GroupMemberBean o) {
		this.groupId = o.getGroupId();
		this.memberId = o.getMemberId();
		this.uid = o.getUid();
		this.createUtime = o.getCreateUtime();
		this.role = o.getRole();
		this.psName= o.getMyGroupPs();
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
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

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getPsName() {
		return psName;
	}

	public void setPsName(String psName) {
		this.psName = psName;
	}
}
