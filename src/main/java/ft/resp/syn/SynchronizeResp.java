package ft.resp.syn;

import ft.bean.chat.ChatRecordBean;
import ft.bean.friend.BlackBean;
import ft.bean.friend.FriendBean;
import ft.bean.friend.GroupMemberBean;
import ft.bean.other.Friend2Bean;
import ft.bean.other.FriendDetailBean;
import ft.bean.other.GroupDetailBean;
import ft.bean.other.GroupPlusBean;
import ft.bean.other.TopicDetailBean;
import ft.bean.tribe.PostBean;
import ft.bean.tribe.PraiseBean;
import ft.bean.user.SimpleDataBean;
import ft.bean.user.SimpleInfoBean;
import ft.bean.user.UserAuthBean;
import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;
import ft.resp.FtResp;
import ft.resp.bean.msg.BaseMsgBean;
import ft.resp.bean.msg.TribeMsgBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

/**
 * 同步类 同步数据
 */
public class SynchronizeResp extends FtResp {
	/** 新版本号 */
	protected long newVersion;
	
	/** 总数据项 */
	protected int num;
	
	/** 人员认证信息 */
	protected UserAuthBean ua;
	
	/** 个人信息 */
	protected UserInfoBean ui;
	
	/** 个人数量信息 */
	protected UserDataBean ud;
	
	/**  简单信息列表 */
	protected List sinfos;
	
	/** 信息列表 */
	protected List infos;
	
	/** 数据 */
	protected List datas;
	
	/** 所有好友信息 */
	protected List allFriends;
	
	/** 添加的好友信息 */
	protected List addFriends;

	/** 需要更新的单个方向(自己)的好友信息 */
	protected List updateFriend1s;
	
	/** 需要更新的单个方向(知己)的好友信息 */
	protected List updateFriend2s;
	
	/** 需要删除的好友ID列表 */
	protected List deleteFriends;
	
	/** 添加屏蔽好友信息 */
	protected List addBlacks;
	
	/** 删除屏蔽好友id列表 */
	protected List deleteBlacks;
	
	/** 添加群列表 */
	protected List addGroups;

	/** 更新群列表 */
	protected List updateGroups;
	
	/** 删除群ID列表 */
	protected List deleteGroups;

	/** 取消群ID列表 */
	protected List cancelGroups;

	/** 添加群成员列表 */
	protected List addMembers;
	
	/** 更新群成员列表 */
	protected List updateMembers;
	
	/** 删除群成员ID列表 */
	protected List deleteMembers;
	
	/** 即时聊天消息列表 */
	protected List chats;
	
	/** 系统消息列表 */
	protected List sysMsgs;
	
	/** 删除MTOPIC列表 */
	protected List removeMTopics;
	
	/** 删除topic列表 */
	protected List removeTopics;
	
	/** 删除post列表 */
	protected List removePost;
	
	/** 删除praise列表 */
	protected List removePraise;
	
	/** 添加 topic列表 */
	protected List addTopic;
	
	/** 添加 post列表 */
	protected List addPost;
	
	/** 添加 praise列表 */
	protected List addPraise;
	
	/** 部落消息列表 */
	protected List tribeMsgs;

	
	
	/*
	 * 完成对象的构造
	 */
	@Override
	protected void full(JSONObject o) throws JSONException {
		// 取新版本
		newVersion = o.getLong("version");
		
		// 取数据项
		num = o.getInt("num");
		
		// ua
		JSONObject uaJson = o.optJSONObject("ua");
		// Unlike GetDataResp, "ua", "ui" and "ud" are optional here. optJSONObject returns null
		// when the key is absent or not an object, and the field then keeps its previous value,
		// null on a fresh instance.
		if (uaJson != null) {
			// A fresh bean is built each time, so this response's "ua" is parsed into new defaults
			// rather than merged into an earlier bean.
			ua = new UserAuthBean();
			ua.toStruct(uaJson);
		}
		
		// ui
		JSONObject uiJson = o.optJSONObject("ui");
		// Same optional pattern as ua: an absent "ui" leaves ui untouched rather than clearing it.
		if (uiJson != null) {
			ui = new UserInfoBean();
			ui.toStruct(uiJson);
		}
		
		// ud
		JSONObject udJson = o.optJSONObject("ud");
		if (udJson != null) {
			ud = new UserDataBean();
			ud.toStruct(udJson);
		}
		
		// 信息列表
		infos = ToHelper.toList(UserInfoBean.class, o.optJSONArray("info"));
		
		// 数据列表
		datas = ToHelper.toList(SimpleDataBean.class, o.optJSONArray("data"));
		
		// 信息列表
		sinfos = ToHelper.toList(SimpleInfoBean.class, o.optJSONArray("sinfo"));
		
		// 所有好友列表
		allFriends = ToHelper.toList(FriendDetailBean.class, o.optJSONArray("all_friend"));
		
		// 添加好友列表
		addFriends = ToHelper.toList(FriendDetailBean.class, o.optJSONArray("a_friend"));
		
		// 需要更新的好友信息列表(自己)
		updateFriend1s = ToHelper.toList(FriendBean.class, o.optJSONArray("u_friend1"));
		
		// 需要更新的好友信息列表(知己)
		updateFriend2s = ToHelper.toList(Friend2Bean.class, o.optJSONArray("u_friend2"));
		
		// 删除好友列表
		deleteFriends = ToHelper.toLongList(o.optJSONArray("d_friend"));
		
		// 添加黑名单信息
		addBlacks = ToHelper.toList(BlackBean.class, o.optJSONArray("a_black"));
		
		// 删除黑名单信息
		deleteBlacks = ToHelper.toLongList(o.optJSONArray("d_black"));
		
		// 添加群信息列表
		addGroups =ToHelper.toList(GroupDetailBean.class, o.optJSONArray("a_group"));

		// 更新群信息
		updateGroups =ToHelper.toList(GroupPlusBean.class, o.optJSONArray("u_group"));
		
		// 删除群信息列表
		deleteGroups = ToHelper.toLongList(o.optJSONArray("d_group"));
		
		// 取消群信息列表
		cancelGroups = ToHelper.toLongList(o.optJSONArray("c_group"));
		
		// 添加群成员列表
		addMembers = ToHelper.toList(GroupMemberBean.class, o.optJSONArray("a_member"));
		
		// 更新群成员列表
		updateMembers = ToHelper.toList(GroupMemberBean.class, o.optJSONArray("u_member"));
		
		// 删除群成员列表
		deleteMembers = ToHelper.toLongList(o.optJSONArray("d_member"));
		
		// 即时聊天消息列表
		chats =ToHelper.toList(ChatRecordBean.class, o.optJSONArray("chat"));

		// 系统消息列表
		sysMsgs =ToHelper.toList(BaseMsgBean.class, o.optJSONArray("s_msg"));
		
		// 删除mtopic列表
		removeMTopics = ToHelper.toLongList(o.optJSONArray("d_mtopic"));
		
		// 删除topic列表
		removeTopics = ToHelper.toLongList(o.optJSONArray("d_topic"));
		
		//  删除post列表
		removePost = ToHelper.toLongList(o.optJSONArray("d_post"));

		// 删除praise列表
		removePraise = ToHelper.toLongList(o.optJSONArray("d_praise"));

		// 添加 topic列表
		addTopic = ToHelper.toList(TopicDetailBean.class, o.optJSONArray("a_topic"));

		// 添加 post 列表
		addPost = ToHelper.toList(PostBean.class, o.optJSONArray("a_post"));
		
		// 添加 praise列表
		addPraise = ToHelper.toList(PraiseBean.class, o.optJSONArray("a_praise"));

		// 部落消息
		tribeMsgs = ToHelper.toList(TribeMsgBean.class, o.optJSONArray("tribe_msg"));
	} // end full() 

	/*
	 * 对象的JSONObject表达
	 */
	@Override
	protected void toJson(JSONObject o) throws JSONException {
		// 设置同步后,新的服务端版本
		o.put("version", newVersion);
		
		// 总数据项
		o.put("num", num);
		
		// 认证
		if (ua != null) {
			// Null objects are omitted, mirroring the optional read in full(), so a null field
			// round-trips as a missing key.
			o.put("ua", ua.toJson());
		}
		
		// ui
		if (ui != null) {
			o.put("ui", ui.toJson());
		}
		
		// ud
		if (ud != null) {
			o.put("ud", ud.toJson());
		}

		// 所有好友列表
		if (allFriends != null && allFriends.size() > 0) {
			// Every list is written only when non-null and non-empty. An empty list and a null one
			// therefore produce the same output and cannot be told apart after parsing.
			o.put("all_friend", ToHelper.toArray(allFriends));
		}
		
		// 添加好友列表
		if (addFriends != null && addFriends.size() > 0) {
			o.put("a_friend", ToHelper.toArray(addFriends));
		}
		
		//  需要更新的好友信息列表（自己）
		if (updateFriend1s != null && updateFriend1s.size() > 0) {
			// "u_friend1" carries FriendBean and "u_friend2" carries Friend2Bean. The two keys are
			// parsed with different classes and are not interchangeable.
			o.put("u_friend1", ToHelper.toArray(updateFriend1s));
		}
		
		//  需要更新的好友信息列表(知己)
		if (updateFriend2s != null && updateFriend2s.size() > 0) {
			o.put("u_friend2", ToHelper.toArray(updateFriend2s));
		}
		
		//  删除好友列表
		if (deleteFriends != null && deleteFriends.size() > 0) {
			// Delete and cancel lists carry IDs, read with toLongList and written with
			// toLongArray. They must hold longs to match that conversion, not beans.
			o.put("d_friend", ToHelper.toLongArray(deleteFriends));
		}
		
		//  添加黑名单列表
		if (addBlacks != null && addBlacks.size() > 0) {
			o.put("a_black", ToHelper.toArray(addBlacks));
		}
		
		//  删除黑名单列表
		if (deleteBlacks != null && deleteBlacks.size() > 0) {
			o.put("d_black", ToHelper.toLongArray(deleteBlacks));
		}
		
		//  群添加列表
		if (addGroups != null && addGroups.size() > 0) {
			o.put("a_group", ToHelper.toArray(addGroups));
		}
		
		// 群更新列表
		if (updateGroups != null && updateGroups.size() > 0) {
			o.put("u_group", ToHelper.toArray(updateGroups));
		}
		
		//  群删除列表
		if (deleteGroups != null && deleteGroups.size() > 0) {
			o.put("d_group", ToHelper.toLongArray(deleteGroups));
		}
		
		//  取消群列表
		if (cancelGroups != null && cancelGroups.size() > 0) {
			// "c_group" and "d_group" are separate ID lists; cancelGroups is never merged into
			// deleteGroups here.
			o.put("c_group", ToHelper.toLongArray(cancelGroups));
		}
		
		//  群成员添加列表
		if (addMembers != null && addMembers.size() > 0) {
			o.put("a_member", ToHelper.toArray(addMembers));
		}
		
		//  群成员更新列表
		if (updateMembers != null && updateMembers.size() > 0) {
			o.put("u_member", ToHelper.toArray(updateMembers));
		}
		
		//  群成员删除列表
		if (deleteMembers != null && deleteMembers.size() > 0) {
			o.put("d_member", ToHelper.toLongArray(deleteMembers));
		}
		
		//  即时聊天消息列表
		if (chats != null && chats.size() > 0) {
			o.put("chat", ToHelper.toArray(chats));
		}
		
		//  系统消息列表
		if (sysMsgs != null && sysMsgs.size() > 0) {
			o.put("s_msg", ToHelper.toArray(sysMsgs));
		}
		
		// 添加topic列表
		if (addTopic != null && addTopic.size() > 0) {
			o.put("a_topic", ToHelper.toArray(addTopic));
		}
		
		//  添加 post列表
		if (addPost != null && addPost.size() > 0) {
			o.put("a_post", ToHelper.toArray(addPost));
		}
		
		//  添加 praise 列表
		if (addPraise != null && addPraise.size() > 0) {
			o.put("a_praise", ToHelper.toArray(addPraise));
		}
		
		// 删除 mtopic列表
		if (removeMTopics != null && removeMTopics.size() > 0) {
			// Key names differ from field names: each removeX maps to "d_x", and addTopic, addPost
			// and addPraise map to "a_topic", "a_post" and "a_praise".
			o.put("d_mtopic", ToHelper.toLongArray(removeMTopics));
		}
		
		//  删除topic 列表
		if (removeTopics != null && removeTopics.size() > 0) {
			o.put("d_topic", ToHelper.toLongArray(removeTopics));
		}
		
		//  删除 post列表
		if (removePost != null && removePost.size() > 0) {
			o.put("d_post", ToHelper.toLongArray(removePost));
		}
		
		//  删除 praise列表
		if (removePraise != null && removePraise.size() > 0) {
			o.put("d_praise", ToHelper.toLongArray(removePraise));
		}
		
		//  添加信息
		if (infos != null && infos.size() > 0) {
			o.put("info", ToHelper.toArray(infos));
		}
		
		//  添加简单信息
		if (sinfos != null && sinfos.size() > 0) {
			o.put("sinfo", ToHelper.toArray(sinfos));
		}

		// 添加数据
		if (datas != null && datas.size() > 0) {
			o.put("data", ToHelper.toArray(datas));
		}
		
		// 添加部落消息
		if (tribeMsgs != null && tribeMsgs.size() > 0) {
			// Keys are written in a different order than full() reads them. org.json's JSONObject
			// keeps no key order, so only the key names must match.
			o.put("tribe_msg", ToHelper.toArray(tribeMsgs));
		}

	} // end toJson()

	/**
	 * @return the newVersion
	 */
	public long getNewVersion() {
		// Read from the required "version" key with getLong and written back under the same name.
		// A missing key throws JSONException before anything else is parsed.
		return newVersion;
	}

	/**
	 * @param newVersion the newVersion to set
	 */
	public void setNewVersion(long newVersion) {
		this.newVersion = newVersion;
	}

	/**
	 * @return the num
	 */
	public int getNum() {
		// Read from the required "num" key. Nothing here compares it with the lengths of the
		// parsed lists.
		return num;
	}

	/**
	 * @param num the num to set
	 */
	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * @return the ua
	 */
	public UserAuthBean getUa() {
		// Null after parsing a fresh instance whose response had no "ua" object.
		return ua;
	}

	/**
	 * @param ua the ua to set
	 */
	public void setUa(UserAuthBean ua) {
		this.ua = ua;
	}

	/**
	 * @return the ui
	 */
	public UserInfoBean getUi() {
		return ui;
	}

	/**
	 * @param ui the ui to set
	 */
	public void setUi(UserInfoBean ui) {
		this.ui = ui;
	}

	/**
	 * @return the ud
	 */
	public UserDataBean getUd() {
		return ud;
	}

	/**
	 * @param ud the ud to set
	 */
	public void setUd(UserDataBean ud) {
		this.ud = ud;
	}

	/**
	 * @return the infos
	 */
	public List<UserInfoBean> getInfos() {
		// Elements are UserInfoBean, not the UserDetailBean that GetDataResp uses for the same
		// "info" key.
		return infos;
	}

	/**
	 * @param infos the infos to set
	 */
	public void setInfos(List infos) {
		this.infos = infos;
	}

	/**
	 * @return the datas
	 */
	public List<SimpleDataBean> getDatas() {
		// Elements are SimpleDataBean, parsed from and written to "data".
		return datas;
	}

	/**
	 * @param datas the datas to set
	 */
	public void setDatas(List datas) {
		this.datas = datas;
	}

	/**
	 * @return the sinfos
	 */
	public List<SimpleInfoBean> getSinfos() {
		return sinfos;
	}

	/**
	 * @param sinfos the sinfos to set
	 */
	public void setSinfos(List sinfos) {
		this.sinfos = sinfos;
	}

	/**
	 * @return the allFriends
	 */
	public List<FriendDetailBean> getAllFriends() {
		// allFriends and addFriends both hold FriendDetailBean elements but come from different
		// keys, "all_friend" and "a_friend".
		return allFriends;
	}

	/**
	 * @param allFriends the allFriends to set
	 */
	public void setAllFriends(List allFriends) {
		this.allFriends = allFriends;
	}

	/**
	 * @return the addFriends
	 */
	public List<FriendDetailBean> getAddFriends() {
		return addFriends;
	}

	/**
	 * @param addFriends the addFriends to set
	 */
	public void setAddFriends(List addFriends) {
		this.addFriends = addFriends;
	}

	/**
	 * @return the updateFriend1s
	 */
	public List<FriendBean> getUpdateFriend1s() {
		// Elements are FriendBean, parsed from "u_friend1".
		return updateFriend1s;
	}

	/**
	 * @param updateFriend1s the updateFriend1s to set
	 */
	public void setUpdateFriend1s(List updateFriend1s) {
		this.updateFriend1s = updateFriend1s;
	}

	/**
	 * @return the updateFriend2s
	 */
	public List<Friend2Bean> getUpdateFriend2s() {
		return updateFriend2s;
	}

	/**
	 * @param updateFriend2s the updateFriend2s to set
	 */
	public void setUpdateFriend2s(List updateFriend2s) {
		this.updateFriend2s = updateFriend2s;
	}

	/**
	 * @return the deleteFriends
	 */
	public List<Long> getDeleteFriends() {
		// Holds long IDs, not beans, as does every delete or cancel list.
		return deleteFriends;
	}

	/**
	 * @param deleteFriends the deleteFriends to set
	 */
	public void setDeleteFriends(List deleteFriends) {
		this.deleteFriends = deleteFriends;
	}

	/**
	 * @return  addBlacks
	 */
	public List<BlackBean> getAddBlacks() {
		return addBlacks;
	}

	/**
	 * @param addBlacks  the addBlacks to set
	 */
	public void setAddBlacks(List addBlacks) {
		this.addBlacks = addBlacks;
	}

	/**
	 * @return  deleteBlacks
	 */
	public List<Long> getDeleteBlacks() {
		return deleteBlacks;
	}

	/**
	 * @param deleteBlacks  the deleteBlacks to set
	 */
	public void setDeleteBlacks(List deleteBlacks) {
		this.deleteBlacks = deleteBlacks;
	}

	/**
	 * @return the addGroups
	 */
	public List<GroupDetailBean> getAddGroups() {
		return addGroups;
	}

	/**
	 * @param addGroups the addGroups to set
	 */
	public void setAddGroups(List addGroups) {
		this.addGroups = addGroups;
	}

	/**
	 * @return the updateGroups
	 */
	public List<GroupPlusBean> getUpdateGroups() {
		// Elements are GroupPlusBean, while added groups use GroupDetailBean.
		return updateGroups;
	}

	/**
	 * @param updateGroups the updateGroups to set
	 */
	public void setUpdateGroups(List updateGroups) {
		this.updateGroups = updateGroups;
	}

	/**
	 * @return the deleteGroups
	 */
	public List<Long> getDeleteGroups() {
		return deleteGroups;
	}

	/**
	 * @param deleteGroups the deleteGroups to set
	 */
	public void setDeleteGroups(List deleteGroups) {
		this.deleteGroups = deleteGroups;
	}

	/**
	 * @return  cancelGroups
	 */
	public List<Long> getCancelGroups() {
		return cancelGroups;
	}

	/**
	 * @param cancelGroups  the cancelGroups to set
	 */
	public void setCancelGroups(List cancelGroups) {
		this.cancelGroups = cancelGroups;
	}

	/**
	 * @return the addMembers
	 */
	public List<GroupMemberBean> getAddMembers() {
		// Added and updated members both use GroupMemberBean; deleted members are long IDs.
		return addMembers;
	}

	/**
	 * @param addMembers the addMembers to set
	 */
	public void setAddMembers(List addMembers) {
		this.addMembers = addMembers;
	}

	/**
	 * @return the updateMembers
	 */
	public List<GroupMemberBean> getUpdateMembers() {
		return updateMembers;
	}

	/**
	 * @param updateMembers the updateMembers to set
	 */
	public void setUpdateMembers(List updateMembers) {
		this.updateMembers = updateMembers;
	}

	/**
	 * @return the deleteMembers
	 */
	public List<Long> getDeleteMembers() {
		return deleteMembers;
	}

	/**
	 * @param deleteMembers the deleteMembers to set
	 */
	public void setDeleteMembers(List deleteMembers) {
		this.deleteMembers = deleteMembers;
	}

	/**
	 * @return  chats
	 */
	public List<ChatRecordBean> getChats() {
		// Elements are ChatRecordBean, read from and written to "chat".
		return chats;
	}

	/**
	 * @param chats  the chats to set
	 */
	public void setChats(List chats) {
		this.chats = chats;
	}

	/**
	 * @return  removeMTopics
	 */
	public List<Long> getRemoveMTopics() {
		// IDs from "d_mtopic", kept separate from removeTopics, which comes from "d_topic".
		return removeMTopics;
	}

	/**
	 * @param removeMTopics  the removeMTopics to set
	 */
	public void setRemoveMTopics(List removeMTopics) {
		this.removeMTopics = removeMTopics;
	}

	/**
	 * @return  removeTopics
	 */
	public List<Long> getRemoveTopics() {
		return removeTopics;
	}

	/**
	 * @param removeTopics  the removeTopics to set
	 */
	public void setRemoveTopics(List removeTopics) {
		this.removeTopics = removeTopics;
	}

	/**
	 * @return  removePost
	 */
	public List<Long> getRemovePost() {
		return removePost;
	}

	/**
	 * @param removePost  the removePost to set
	 */
	public void setRemovePost(List removePost) {
		this.removePost = removePost;
	}

	/**
	 * @return  removePraise
	 */
	public List<Long> getRemovePraise() {
		return removePraise;
	}

	/**
	 * @param removePraise  the removePraise to set
	 */
	public void setRemovePraise(List removePraise) {
		this.removePraise = removePraise;
	}

	/**
	 * @return  addTopic
	 */
	public List<TopicDetailBean> getAddTopic() {
		return addTopic;
	}

	/**
	 * @param addTopic  the addTopic to set
	 */
	public void setAddTopic(List addTopic) {
		this.addTopic = addTopic;
	}

	/**
	 * @return  addPost
	 */
	public List<PostBean> getAddPost() {
		// Elements are PostBean from "a_post"; removed posts are IDs from "d_post".
		return addPost;
	}

	/**
	 * @param addPost  the addPost to set
	 */
	public void setAddPost(List addPost) {
		this.addPost = addPost;
	}

	/**
	 * @return  addPraise
	 */
	public List<PraiseBean> getAddPraise() {
		return addPraise;
	}

	/**
	 * @param addPraise  the addPraise to set
	 */
	public void setAddPraise(List addPraise) {
		this.addPraise = addPraise;
	}

	/**
	 * @return  sysMsgs
	 */
	public List<BaseMsgBean> getSysMsgs() {
		// Elements are BaseMsgBean from "s_msg"; tribe messages use TribeMsgBean under "tribe_msg"
		// instead.
		return sysMsgs;
	}

	/**
	 * @param sysMsgs  the sysMsgs to set
	 */
	public void setSysMsgs(List sysMsgs) {
		this.sysMsgs = sysMsgs;
	}

	/**
	 * @return  tribeMsgs
	 */
	public List<TribeMsgBean> getTribeMsgs() {
		return tribeMsgs;
	}

	/**
	 * @param tribeMsgs  the tribeMsgs to set
	 */
	public void setTribeMsgs(List tribeMsgs) {
		this.tribeMsgs = tribeMsgs;
	}
	
}
