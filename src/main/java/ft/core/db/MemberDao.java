/*
 * Stores group membership rows of t_group_member through baseDb and joins them with contact
 * records for detail views. Rows are addressed either by member_id or by the group_id and uid
 * pair. upsertMember chooses between update and insert by looking up member_id first. The detail
 * searches read member rows, then fetch contacts with searchContact or searchContactIds and drop
 * any member whose uid has no contact, so they can return fewer members than the table holds.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.friend.GroupMemberBean;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.MemberDetailEntity;
import ft.core.entity.base.MemberEntity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MemberDao extends TribeDao {

	/**
	 * Column order must match the arguments of both insertMember overloads.
	 */
	private static final String INSERT_MEMBER = "INSERT INTO t_group_member (group_id,member_id,uid,create_utime,role,ps_name)VALUES(?,?,?,?,?,?)";

	private static final String S_MID = "SELECT * FROM t_group_member WHERE member_id=?";

	private static final String S_GUID = "SELECT * FROM t_group_member WHERE group_id=? AND uid=?";

	private static final String S_MS_GID = "SELECT * FROM t_group_member WHERE group_id=?";

	private static final String U_MEMBER = "UPDATE t_group_member SET role=?,ps_name=? WHERE member_id=?";

	private static final String U_PS = "UPDATE t_group_member SET ps_name=? WHERE group_id=? AND uid=?";

	private static final String D_MID = "DELETE FROM t_group_member WHERE member_id=?";
	private static final String D_GUID = "DELETE FROM t_group_member WHERE group_id=? AND uid=?";
	private static final String D_GID = "DELETE FROM t_group_member WHERE group_id=?";
	private static final String D_ALL = "DELETE FROM t_group_member";

	public final int insertMember(MemberEntity vo) {
		return baseDb.exeSql(INSERT_MEMBER, vo.getGroupId(), vo.getMemberId(),
				vo.getUid(), vo.getCreateUtime(), vo.getRole(), vo.getPsName());
	}

	/**
	 * Takes ps_name from the bean's getMyGroupPs.
	 */
	public final int insertMember(GroupMemberBean bean) {
		return baseDb.exeSql(INSERT_MEMBER, bean.getGroupId(),
				bean.getMemberId(), bean.getUid(), bean.getCreateUtime(),
				bean.getRole(), bean.getMyGroupPs());
	}

	/**
	 * Returns null when no row matches; only the first row read is used.
	 */
	public final MemberEntity searchMemberMId(long memberId) {
		MemberEntity vo = null;
		Cursor cursor = baseDb.exeQuery(S_MID, memberId);
		if (cursor.moveToNext()) {
			vo = new MemberEntity(cursor);
		}
		cursor.close();
		return vo;
	}

	public final MemberEntity searchMemberGUId(long groupId, long uid) {
		MemberEntity vo = null;
		Cursor cursor = baseDb.exeQuery(S_GUID, groupId, uid);
		if (cursor.moveToNext()) {
			vo = new MemberEntity(cursor);
		}
		cursor.close();
		return vo;
	}

	/**
	 * Changes only role and ps_name; group_id, uid and create_utime keep their stored values.
	 */
	public final int updateMember(GroupMemberBean bean) {
		return baseDb.exeSql(U_MEMBER, bean.getRole(), bean.getMyGroupPs(), bean.getMemberId());
	}

	public final int updateMemberPsGUId(long groupId, long uid, String psName) {
		return baseDb.exeSql(U_PS, psName, groupId, uid);
	}

	/**
	 * Example: if member 7 exists, its entity is refreshed from the bean and the row's role and
	 * ps_name are updated. If not, a new entity built from the bean is inserted. In both cases the
	 * in-memory entity is returned, and the result of the write call is not checked.
	 */
	public final MemberEntity upsertMember(GroupMemberBean bean) {
		MemberEntity entity = searchMemberMId(bean.getMemberId());

		if (entity != null) {
			entity.set(bean);
			updateMember(bean);
		} else {
			entity = new MemberEntity(bean);
			insertMember(entity);
		}

		return entity;
	}

	public final int deleteMemberMId(long memberId) {
		return baseDb.exeSql(D_MID, memberId);
	}

	public final int deleteMemberGUId(long groupId, long uid) {
		return baseDb.exeSql(D_GUID, groupId, uid);
	}

	public final int deleteMembersGId(long groupId) {
		return baseDb.exeSql(D_GID, groupId);
	}

	public final int deleteAllMembers() {
		return baseDb.exeSql(D_ALL);
	}

	/**
	 * Returns null both when no member row matches and when the uid has no contact, so a caller
	 * cannot tell those two cases apart.
	 */
	public final MemberDetailEntity searchMemberDetailGUId(long groupId,
			long uid) {
		MemberDetailEntity detailEntity = null;
		Cursor cursor = baseDb.exeQuery(S_GUID, groupId, uid);
		if (cursor.moveToNext()) {
			detailEntity = new MemberDetailEntity(cursor);
		}
		cursor.close();

		if (detailEntity != null) {
			ContactEntity entity = searchContact(uid);
			if (entity != null) {
				detailEntity.setInfo(entity);
			} else {
				detailEntity = null;
			}
		}
		return detailEntity;
	}

	public final List<MemberEntity> searchMembersGId(long groupId) {
		List<MemberEntity> memberEntityList = new LinkedList<MemberEntity>();

		Cursor cursor = baseDb.exeQuery(S_MS_GID, groupId);
		while (cursor.moveToNext()) {
			memberEntityList.add(new MemberEntity(cursor));
		}
		cursor.close();

		return memberEntityList;
	}

	public final List<MemberDetailEntity> searchMemberDetailsGId(long groupId) {
		List<MemberDetailEntity> detailList = new LinkedList<MemberDetailEntity>();
		Cursor cursor = baseDb.exeQuery(S_MS_GID, groupId);
		// Collects the uids as ",uid1,uid2"; for uids 5 and 9 this gives ",5,9", which
		// substring(1) turns into "5,9".
		StringBuilder builder = new StringBuilder();
		while (cursor.moveToNext()) {
			MemberDetailEntity detailEntity = new MemberDetailEntity(cursor);
			detailList.add(detailEntity);
			builder.append(',');
			builder.append(detailEntity.getUid());
		}
		cursor.close();

		// Skipping the empty case avoids substring(1) on an empty builder, which would throw
		// StringIndexOutOfBoundsException.
		if (detailList.size() > 0) {
			Map<Long, ContactEntity> contactMap = searchContactIds(builder
					.substring(1));
			// Iterator.remove lets members without a contact be dropped during the loop; removing
			// through the list inside a for-each loop would throw ConcurrentModificationException.
			for (Iterator<MemberDetailEntity> iterator = detailList.iterator(); iterator
					.hasNext();) {
				MemberDetailEntity detailEntity = iterator.next();
				ContactEntity contact = contactMap.get(detailEntity.getUid());
				if (contact != null) {
					detailEntity.setInfo(contact);
				} else {
					iterator.remove();
				}
			}
		}
		cursor.close(); 
		// Members keep the order in which the cursor returned them, minus any that were dropped.
		return detailList;
	}

}
