/*
 * Extends the basic user settings with a sync version, several relationship limits, a search flag
 * and per-day add tracking, and converts them to and from JSON. toJson and toStruct are full
 * overrides that never call SimpleDataBean's versions, so they repeat the inherited keys, and any
 * key added to the parent must be added here too. addCount and addUtime are not in the JSON. The
 * static getCount chooses between two counts by comparing a time with
 * DateHelper.todayUtimeOffset().
 */
package ft.bean.user;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;

/**
 * 用户的数据 bean
 * 
 */
public class UserDataBean extends SimpleDataBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 当天添加好友数量
	 */
	protected int addCount = 0;
	/**
	 * 上次添加Utime
	 */
	protected int addUtime = 0;
	/**
	 * 是否可以被别人搜索到
	 */
	protected int searchAble = 0;
	/**
	 * 同步版本号
	 */
	protected long lastVersion = 0;
	/**
	 * friend 数量
	 */
	protected int friendLimit = 0;
	/**
	 * best 数量
	 */
	protected int bestLimit = 0;
	/**
	 * good 数量
	 */
	protected int goodLimit = 0;
	/**
	 * 每日添加
	 */
	protected int addDayLimit = 0;
	/**
	 * 陌生人
	 */
	protected int strangeLimit = 0;
	/**
	 * group 数量
	 */
	protected int groupLimit = 0;

	@Override
	public JSONObject toJson(JSONObject content) throws JSONException {
		// Writes the inherited keys plus search_able, which the parent lacks, so this JSON is a
		// superset of SimpleDataBean's.
		content.put("uid", this.uid);
		content.put("last_version", this.lastVersion);
		content.put("friend_limit", this.friendLimit);
		content.put("best_limit", this.bestLimit);
		content.put("good_limit", this.goodLimit);
		content.put("add_day_limit", this.addDayLimit);
		content.put("strange_limit", this.strangeLimit);
		content.put("group_limit", this.groupLimit);

		content.put("feel", this.feel);
		content.put("feel_utime", this.feelUtime);
		content.put("follow_able", this.followAble);
		content.put("search_able", this.searchAble);
		content.put("enter_able", this.enterAble);
		content.put("append_able", this.appendAble);
		content.put("topic_level", this.topicLevel);

		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Delegates to this class's toJson(content) override, so the extended key set is written.
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject content) throws JSONException {
		// Every key, including search_able, is required, so JSON produced by SimpleDataBean.toJson
		// cannot be read here without a JSONException.
		this.uid = content.getLong("uid");
		this.lastVersion = content.getLong("last_version");
		this.friendLimit = content.getInt("friend_limit");
		this.bestLimit = content.getInt("best_limit");
		this.goodLimit = content.getInt("good_limit");
		this.addDayLimit = content.getInt("add_day_limit");
		this.strangeLimit = content.getInt("strange_limit");
		this.groupLimit = content.getInt("group_limit");

		this.feel = content.getInt("feel");
		this.feelUtime = content.getInt("feel_utime");
		this.followAble = content.getInt("follow_able");
		this.searchAble = content.getInt("search_able");
		this.enterAble = content.getInt("enter_able");
		this.appendAble = content.getInt("append_able");
		this.topicLevel = content.getInt("topic_level");
	}

	/**
	 * addCount and addUtime are set and read only through these accessors and Java serialization,
	 * never through JSON.
	 */
	public int getAddCount() {
		return addCount;
	}

	public void setAddCount(int addCount) {
		this.addCount = addCount;
	}

	public int getAddUtime() {
		return addUtime;
	}

	public void setAddUtime(int addUtime) {
		this.addUtime = addUtime;
	}

	public int getSearchAble() {
		return searchAble;
	}

	public void setSearchAble(int searchAble) {
		this.searchAble = searchAble;
	}

	public long getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(long lastVersion) {
		this.lastVersion = lastVersion;
	}

	public int getFriendLimit() {
		return friendLimit;
	}

	public void setFriendLimit(int friendLimit) {
		this.friendLimit = friendLimit;
	}

	public int getBestLimit() {
		return bestLimit;
	}

	public void setBestLimit(int bestLimit) {
		this.bestLimit = bestLimit;
	}

	public int getGoodLimit() {
		return goodLimit;
	}

	public void setGoodLimit(int goodLimit) {
		this.goodLimit = goodLimit;
	}

	public int getAddDayLimit() {
		return addDayLimit;
	}

	public void setAddDayLimit(int addDayLimit) {
		this.addDayLimit = addDayLimit;
	}

	public int getStrangeLimit() {
		return strangeLimit;
	}

	public void setStrangeLimit(int strangeLimit) {
		this.strangeLimit = strangeLimit;
	}

	public int getGroupLimit() {
		return groupLimit;
	}

	public void setGroupLimit(int groupLimit) {
		this.groupLimit = groupLimit;
	}

	/**
	 * 根据添加时间是否在今天之内获取数量
	 * 
	 * @param initCount 添加时间在今天之内时返回
	 * @param addUtime 添加时间
	 * @param myCount 添加时间在今天之前时返回
	 * @return
	 */
	public static final int getCount(final int initCount, final int addUtime, final int myCount) {
		// With a boundary B from DateHelper.todayUtimeOffset(), an addUtime equal to B returns
		// initCount and B minus 1 returns myCount, because the comparison is inclusive.
		return (addUtime >= DateHelper.todayUtimeOffset()) ? initCount : myCount;
	}
}
