package ft.core.listener;

import java.util.Collection;

/**
 * 好友动作监听
 *
 */
public interface IFriendListener {
	/**
	 * 新好友通知
	 */
	public void onNewFriend(long userId);
	/**
	 * 好友关系解除通知
	 */
	public void onFriendUpdateFollowable(long userId);
	/**
	 * 删除好友联系人
	 */
	public void onDeleteFriend(long userId);
	/**
	 * 好友更新新信息通知
	 */
	public void onFriendInfoUpdate(Collection userIds);
	/**
	 * 好友第一次登录
	 */
	public void onFriendFirstLogin(long userId);
}
