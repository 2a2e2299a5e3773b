package ft.core.listener;

import ft.core.entity.base.ContactEntity;

/**
 * 圈子帖动作监听
 *
 */
public interface IGroupListener {
	/**
	 * 加入新圈
	 */
	public void onNewGroup(ContactEntity group);
	/**
	 * 删除圈，解散圈，被踢圈，自主退出圈
	 */
	public void onDeleteGroup(ContactEntity group);
	/**
	 * 修改了圈，群主变更通知
	 */
	public void onUpdateGroup(ContactEntity group);
	/**
	 * 新成员加入圈
	 */
	public void onNewMember(ContactEntity group,ContactEntity input);
	/**
	 * 成员离开圈 被踢或自主退出时也调用这个通知
	 */
	public void onDeleteMember(ContactEntity group,ContactEntity output);
	/**
	 * 注销圈，变成假装成员帖
	 */
	public void onCancelGroup(ContactEntity group);
}
