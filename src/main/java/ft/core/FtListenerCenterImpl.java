/*
 * Acts as a single listener for friend, group, chat and tribe events and forwards each event to
 * the one listener registered for that kind. Every callback writes a log line and skips forwarding
 * when no listener is set. It catches any exception the listener throws and prints its stack
 * trace, so a failing listener never propagates to the code that raised the event. Listeners are
 * held in plain fields, set through the FtListenerCenter setters and cleared by destory.
 */
package ft.core;

import ft.common.ALog;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.PraiseEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.listener.IFriendListener;
import ft.core.listener.IGroupListener;
import ft.core.listener.IReceiveChatListener;
import ft.core.listener.ISendChatListener;
import ft.core.listener.ITribeListener;

import java.util.Collection;

import wv.common.api.IDestory;

public class FtListenerCenterImpl implements FtListenerCenter, IFriendListener, IGroupListener, IReceiveChatListener, ISendChatListener,
		ITribeListener, IDestory {
	/**
	 * There is one listener per kind: a setter call replaces the previous one, and null turns
	 * forwarding off.
	 */
	private ISendChatListener sendChatLsn;
	private IReceiveChatListener receiveChatLsn;
	private IFriendListener friendlsn;
	private IGroupListener groupLsn;
	private ITribeListener tribeLsn;

	/**
	 * Clears the friend, chat, group and tribe listeners.
	 */
	@Override
	public void destory() {
		friendlsn = null;
		groupLsn = null;
		sendChatLsn = null;
		receiveChatLsn = null;
		tribeLsn = null;
	}

	/**
	 * All group events go to groupLsn, with the group entity passed through unchanged.
	 */
	@Override
	public void onNewGroup(ContactEntity group) {
		ALog.log("FtListenerCenter", "onNewGroup");
		if (groupLsn != null) {
			try {
				this.groupLsn.onNewGroup(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Update, delete and cancel events follow the same guard, forward and catch pattern as
	 * onNewGroup.
	 */
	@Override
	public void onUpdateGroup(ContactEntity group) {
		ALog.log("FtListenerCenter", "onNewGroup");
		if (groupLsn != null) {
			try {
				this.groupLsn.onUpdateGroup(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDeleteGroup(ContactEntity group) {
		ALog.log("FtListenerCenter", "onDeleteGroup");
		if (groupLsn != null) {
			try {
				this.groupLsn.onDeleteGroup(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCancelGroup(ContactEntity group) {
		ALog.log("FtListenerCenter", "onCancelGroup");
		if (groupLsn != null) {
			try {
				this.groupLsn.onCancelGroup(group);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Member events carry both the group and the member and forward both in that order.
	 */
	@Override
	public void onNewMember(ContactEntity group, ContactEntity member) {
		ALog.log("FtListenerCenter", "onNewMember");
		if (groupLsn != null) {
			try {
				this.groupLsn.onNewMember(group, member);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDeleteMember(ContactEntity group, ContactEntity member) {
		ALog.log("FtListenerCenter", "onDeleteMember");
		if (groupLsn != null) {
			try {
				this.groupLsn.onDeleteMember(group, member);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Friend events carry only the user id, except onFriendInfoUpdate, which passes a collection.
	 */
	@Override
	public void onNewFriend(long uid) {
		ALog.log("FtListenerCenter", "onNewFriend");
		if (friendlsn != null) {
			try {
				friendlsn.onNewFriend(uid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * First-login and followable changes likewise pass only the uid.
	 */
	@Override
	public void onFriendFirstLogin(long uid) {
		ALog.log("FtListenerCenter", "onFriendFirstLogin");
		if (friendlsn != null) {
			try {
				friendlsn.onFriendFirstLogin(uid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFriendUpdateFollowable(long uid) {
		ALog.log("FtListenerCenter", "onFriendUpdateFollowable");
		if (friendlsn != null) {
			try {
				friendlsn.onFriendUpdateFollowable(uid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The collection is handed over as is, so the listener sees the same instance the caller
	 * passed.
	 */
	@Override
	public void onFriendInfoUpdate(Collection uids) {
		ALog.log("FtListenerCenter", "onFriendInfoUpdate");
		if (friendlsn != null) {
			try {
				friendlsn.onFriendInfoUpdate(uids);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletions report the removed friend's uid to friendlsn if one is set.
	 */
	@Override
	public void onDeleteFriend(long uid) {
		ALog.log("FtListenerCenter", "onDeleteFriend");
		if (friendlsn != null) {
			try {
				friendlsn.onDeleteFriend(uid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Chat-sending outcomes all go to sendChatLsn: result, fail, or error with the exception.
	 */
	@Override
	public void onSendChatResult(ChatRecordEntity cre) {
		ALog.log("FtListenerCenter", "onSendChatResult");
		if (sendChatLsn != null) {
			try {
				sendChatLsn.onSendChatResult(cre);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A failure carries only the record; no exception reaches the listener in this case.
	 */
	@Override
	public void onSendChatFail(ChatRecordEntity cre) {
		ALog.log("FtListenerCenter", "onSendChatFail");
		if (sendChatLsn != null) {
			try {
				sendChatLsn.onSendChatFail(cre);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The catch variable is ex because e already names the reported exception. Only an exception
	 * from the listener is printed; the reported one is just forwarded.
	 */
	@Override
	public void onSendChatError(ChatRecordEntity cre, Exception e) {
		ALog.log("FtListenerCenter", "onSendChatError");
		if (sendChatLsn != null) {
			try {
				sendChatLsn.onSendChatError(cre, e);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The ack flag is passed to the receive listener without being read here.
	 */
	@Override
	public void onReceiveChat(ChatRecordEntity cre, boolean ack) {
		ALog.log("FtListenerCenter", "onReceiveChat");
		if (receiveChatLsn != null) {
			try {
				receiveChatLsn.onReceiveChat(cre, ack);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mail and dynamic counts go to tribeLsn as given, with no check for zero or negative values.
	 */
	@Override
	public void onReceiveMail(int count) {
		ALog.log("FtListenerCenter", "onReceiveMail");
		if (tribeLsn != null) {
			try {
				tribeLsn.onReceiveMail(count);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceiveDynamic(int count) {
		ALog.log("FtListenerCenter", "onReceiveDynamic");
		if (tribeLsn != null) {
			try {
				tribeLsn.onReceiveDynamic(count);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts, praises and send outcomes for posts and topics also go to tribeLsn.
	 */
	@Override
	public void onReceivePost(PostEntity post) {
		ALog.log("FtListenerCenter", "onReceivePost");
		if (tribeLsn != null) {
			try {
				tribeLsn.onReceivePost(post);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceivePraise(PraiseEntity praise) {
		ALog.log("FtListenerCenter", "onReceivePraise");
		if (tribeLsn != null) {
			try {
				tribeLsn.onReceivePraise(praise);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * There are two onSendPostFail overloads: this one has no exception, and the next forwards
	 * one.
	 */
	@Override
	public void onSendPostFail(PostEntity post) {
		ALog.log("FtListenerCenter", "onSendPostFail");
		if (tribeLsn != null) {
			try {
				tribeLsn.onSendPostFail(post);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSendPostFail(PostEntity post, Exception e) {
		ALog.log("FtListenerCenter", "onSendPostFail");
		if (tribeLsn != null) {
			try {
				tribeLsn.onSendPostFail(post, e);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Success for a post forwards only the entity.
	 */
	@Override
	public void onSendPostResult(PostEntity post) {
		ALog.log("FtListenerCenter", "onSendPostResult");
		if (tribeLsn != null) {
			try {
				tribeLsn.onSendPostResult(post);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Topic failures mirror the post overloads, with and without an exception.
	 */
	@Override
	public void onSendTopicFail(TopicEntity topic) {
		ALog.log("FtListenerCenter", "onSendTopicFail");
		if (tribeLsn != null) {
			try {
				tribeLsn.onSendTopicFail(topic);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSendTopicFail(TopicEntity topic, Exception e) {
		ALog.log("FtListenerCenter", "onSendTopicFail");
		if (tribeLsn != null) {
			try {
				tribeLsn.onSendTopicFail(topic, e);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onSendTopicResult(TopicEntity topic) {
		ALog.log("FtListenerCenter", "onSendTopicResult");
		if (tribeLsn != null) {
			try {
				tribeLsn.onSendTopicResult(topic);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Accessors return whatever was last set, and null after destory or before any set.
	 */
	@Override
	public ISendChatListener getSendChatLsn() {
		return sendChatLsn;
	}

	@Override
	public void setSendChatLsn(ISendChatListener sendChatLsn) {
		this.sendChatLsn = sendChatLsn;
	}

	@Override
	public IReceiveChatListener getReceiveChatLsn() {
		return receiveChatLsn;
	}

	@Override
	public void setReceiveChatLsn(IReceiveChatListener receiveChatLsn) {
		this.receiveChatLsn = receiveChatLsn;
	}

	/**
	 * Replaces any friend listener set earlier.
	 */
	@Override
	public void setFriendlsn(IFriendListener friendlsn) {
		this.friendlsn = friendlsn;
	}

	/**
	 * Group listener getter and setter; the value set here is used by every group event above.
	 */
	@Override
	public IGroupListener getGroupLsn() {
		return groupLsn;
	}

	@Override
	public void setGroupLsn(IGroupListener groupLsn) {
		this.groupLsn = groupLsn;
	}

	@Override
	public IFriendListener getFriendlsn() {
		return friendlsn;
	}

	@Override
	public ITribeListener getTribeLsn() {
		return tribeLsn;
	}

	/**
	 * Setting the tribe listener routes mail, dynamic, post, praise and topic events to it.
	 */
	@Override
	public void setTribeLsn(ITribeListener tribeLsn) {
		this.tribeLsn = tribeLsn;
	}
}
