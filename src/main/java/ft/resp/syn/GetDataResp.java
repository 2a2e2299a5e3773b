package ft.resp.syn;

import ft.bean.friend.BlackBean;
import ft.bean.npc.NpcBean;
import ft.bean.other.FriendDetailBean;
import ft.bean.other.GroupDetailBean;
import ft.bean.other.TopicDetailBean;
import ft.bean.other.TribeDetailBean;
import ft.bean.other.UserDetailBean;
import ft.bean.tribe.TribeBean;
import ft.bean.user.SimpleInfoBean;
import ft.bean.user.UserAuthBean;
import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

/**
 * 同步类 获取的个人及其相关数据
 */
public class GetDataResp extends FtResp {
	/** 个人授权信息 */
	protected UserAuthBean auth;

	/** 个人信息 */
	protected UserInfoBean info;

	/** 个人数据 */
	protected UserDataBean data;
	
	/** 个人npc数据 */
	protected List npcs;
	
	/** 个人好友列表信息 */
	protected List friends;
	
	/** 个人屏蔽好友信息 */
	protected List blacks;
	
	/** 个人群信息 */
	protected List groups;
	
	/** 个人部落 */
	protected TribeBean tribe;
	
	/** 个人话题 */
	protected List topics;
	
	/** 信息列表 */
	protected List infos;
	
	/** 简单信息列表 */
	protected List sinfos;
	
	
	/** 新的同步点 */
	protected long newOffset = 0;

	/*
	 * 完成对象的构造
	 */
	@Override
	protected void full(JSONObject o) throws JSONException {
		// 取认证信息
		auth = new UserAuthBean();
		// ua, ui, ud and tribe come from required keys. getJSONObject throws JSONException on any
		// missing one, and the lists and new_offset are then never read.
		auth.toStruct(o.getJSONObject("ua"));

		// 取个人信息 
		info = new UserInfoBean();
		info.toStruct(o.getJSONObject("ui"));
		
		// 取数据
		data = new UserDataBean();
		data.toStruct(o.getJSONObject("ud"));
		
		// 部落
		tribe = new TribeDetailBean();
		// The field is typed TribeBean, but parsing always stores a TribeDetailBean, so the
		// "tribe" object is read by the detail bean's toStruct.
		tribe.toStruct(o.getJSONObject("tribe"));
		
		// npc列表 
		npcs = ToHelper.toList(NpcBean.class,o.optJSONArray("npc"));
		
		//  好友列表
		friends = ToHelper.toList(FriendDetailBean.class, o.optJSONArray("friend"));
		
		//  黑名单列表
		blacks = ToHelper.toList(BlackBean.class, o.optJSONArray("black"));
		
		// 群组列表
		groups = ToHelper.toList(GroupDetailBean.class, o.optJSONArray("group"));
		
		// 话题列表
		topics = ToHelper.toList(TopicDetailBean.class, o.optJSONArray("topic"));
		
		// 信息列表
		infos = ToHelper.toList(UserDetailBean.class, o.optJSONArray("info"));
		
		// 简单信息列表
		sinfos = ToHelper.toList(SimpleInfoBean.class, o.optJSONArray("sinfo"));
		
		// 新同步点
		newOffset = o.getLong("new_offset");
	}

	/*
	 * 对象的JSONObject表达
	 */
	@Override
	protected void toJson(JSONObject o) throws JSONException {
		// 认证信息
		o.put("ua", auth.toJson());
		// 个人信息 
		o.put("ui", info.toJson());
		// 个人数据 
		o.put("ud", data.toJson());
		// tribe
		o.put("tribe", tribe.toJson());
		
		// npc 列表 
		o.put("npc", ToHelper.toArray(npcs));
		
		// friend列表 
		o.put("friend", ToHelper.toArray(friends));
		
		// black列表
		o.put("black", ToHelper.toArray(blacks));
		
		//  group列表信息
		o.put("group", ToHelper.toArray(groups));
		
		// 话题列表
		o.put("topic", ToHelper.toArray(topics));
		
		// 信息列表
		o.put("info", ToHelper.toArray(infos));
		
		// 简单信息列表
		o.put("sinfo", ToHelper.toArray(sinfos));
		
		// 新同步点
		o.put("new_offset", newOffset);
	}

	/**
	 * @return the auth
	 */
	public UserAuthBean getAuth() {
		return auth;
	}

	/**
	 * @param auth the auth to set
	 */
	public void setAuth(UserAuthBean auth) {
		// toJson calls toJson on auth, info, data and tribe without null checks, so all four must
		// be set before serializing.
		this.auth = auth;
	}

	/**
	 * @return the info
	 */
	public UserInfoBean getInfo() {
		return info;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(UserInfoBean info) {
		this.info = info;
	}

	/**
	 * @return the data
	 */
	public UserDataBean getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(UserDataBean data) {
		this.data = data;
	}

	/**
	 * @return the npcs
	 */
	public List<NpcBean> getNpcs() {
		// Raw list; after full() its elements are NpcBean. List keys are read with optJSONArray,
		// which yields null for an absent key, so unlike the four objects they are not required.
		return npcs;
	}

	/**
	 * @param npcs the npcs to set
	 */
	public void setNpcs(List npcs) {
		this.npcs = npcs;
	}

	/**
	 * @return the friends
	 */
	public List<FriendDetailBean> getFriends() {
		return friends;
	}

	/**
	 * @param friends the friends to set
	 */
	public void setFriends(List friends) {
		this.friends = friends;
	}

	/**
	 * @return the blacks
	 */
	public List<BlackBean> getBlacks() {
		return blacks;
	}

	/**
	 * @param blacks the blacks to set
	 */
	public void setBlacks(List blacks) {
		this.blacks = blacks;
	}

	/**
	 * @return the groups
	 */
	public List<GroupDetailBean> getGroups() {
		return groups;
	}

	/**
	 * @param groups the groups to set
	 */
	public void setGroups(List groups) {
		this.groups = groups;
	}

	/**
	 * @return the topics
	 */
	public List getTopics() {
		return topics;
	}

	/**
	 * @param topics the topics to set
	 */
	public void setTopics(List topics) {
		this.topics = topics;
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
	 * @return the infos
	 */
	public List<UserDetailBean> getInfos() {
		// Parsed as UserDetailBean here, whereas SynchronizeResp fills its infos from the same
		// "info" key with UserInfoBean.
		return infos;
	}

	/**
	 * @param infos the infos to set
	 */
	public void setInfos(List infos) {
		this.infos = infos;
	}

	/**
	 * @return the newOffset
	 */
	public long getNewOffset() {
		// Read last from the required "new_offset". If an earlier step throws, the offset from a
		// previous parse is kept.
		return newOffset;
	}

	/**
	 * @param newOffset the newOffset to set
	 */
	public void setNewOffset(long newOffset) {
		this.newOffset = newOffset;
	}

	/**
	 * @return  tribe
	 */
	public TribeBean getTribe() {
		// Holds a TribeDetailBean after full(), but setTribe accepts any TribeBean, so a downcast
		// holds only for parsed instances.
		return tribe;
	}

	/**
	 * @param tribe  the tribe to set
	 */
	public void setTribe(TribeBean tribe) {
		this.tribe = tribe;
	}
	
}
