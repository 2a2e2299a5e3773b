/*
 * Declares getter and setter pairs for five listener kinds: chat sending, chat receiving, friend,
 * group and tribe. FtListenerCenterImpl stores each kind in one field.
 */
package ft.core;

import ft.core.listener.IFriendListener;
import ft.core.listener.IGroupListener;
import ft.core.listener.IReceiveChatListener;
import ft.core.listener.ISendChatListener;
import ft.core.listener.ITribeListener;

public interface FtListenerCenter {
	public ISendChatListener getSendChatLsn();

	public void setSendChatLsn(ISendChatListener lsn);

	public IReceiveChatListener getReceiveChatLsn();

	public void setReceiveChatLsn(IReceiveChatListener lsn);

	public void setFriendlsn(IFriendListener lsn);

	public IGroupListener getGroupLsn();

	public void setGroupLsn(IGroupListener lsn);
	
	public IFriendListener getFriendlsn() ;

	public ITribeListener getTribeLsn();

	public void setTribeLsn(ITribeListener lsn);
}
