/*
 * Holds a user's profile and settings as string key/value pairs, keyed by the constants below,
 * with typed getters that parse the stored text and fall back to a default when a key is absent.
 * Values loaded through init go into map alone. Values written through put go into both map and
 * changeMap, so changeMap holds only the keys set since construction. The InfoDao and the lock are
 * kept in protected fields that subclasses can reach.
 */
package ft.core.db;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each constant below is a key into map, and the comment beside it gives the meaning of the stored
 * value.
 */
public class FtInfo {
	public static final String UID = "uid";// 唯一标识
	public static final String MOBILE_NUM = "mobile_num";// 注册使用的号码
	public static final String USERNAME = "username";// 用户名
	public static final String MOBILE = "mobile";// 绑定的手机号
	public static final String IS_SET_PW = "is_set_pw";// 1是设置了密码，2是为未设置
	public static final String IS_SET_UN = "is_set_un";// 1是设置了用户名；2是为未设置

	public static final String CREATE_UTIME = "create_utime";// 注册时间
	public static final String FIRST_UTIME = "first_utime";// 第一次修改信息时间

	public static final String SEX = "sex";// 性别:0保密；1男；2女
	public static final String BIRTHDAY_DATE = "birthday_date";// 生日
	public static final String HEAD_PHOTO = "head_photo";// 头像
	public static final String PLACE = "place";// 住址
	public static final String NICKNAME = "nickname";// 昵称
	public static final String USER_SIGN = "user_sign";// 个人签名

	public static final String LAST_VERSION = "last_version";// 最新版本号
	public static final String FRIEND_LIMIT = "friend_limit";// 最大好友数量
	public static final String BEST_LIMIT = "best_limit";// 最大挚友数量
	public static final String GOOD_LIMIT = "good_limit";
	public static final String ADD_DAY_LIMIT = "add_day_limit";// 最大每日添加好友数量
	public static final String STRANGE_LIMIT = "strange_limit";// 最大陌生人数量
	public static final String GROUP_LIMIT = "group_limit";// 最大群数量
	public static final String FEEL = "feel";// 心情
	public static final String FEEL_UTIME = "feel_utime";// 心情时间
	public static final String DOWN_TIME = "down_time";// 退群时间
	public static final String UP_TIME = "up_time";// 提升群的时间
	public static final String FOLLOW_TIME = "follow_time";// 收藏群的时间
	public static final String FOLLOW_ABLE = "follow_able";// 能否关注群
	public static final String SEARCH_ABLE = "search_able";// 能否搜索到
	public static final String ENTER_ABLE = "enter_able";// 用户是否可以加入群
	public static final String APPEND_ABLE = "append_able";// 增加文本、图片类型群成员可以发相看类型的帖子
	public static final String TOPIC_LEVEL = "topic_level";// 版主专有标示
	public static final String TRIBE_BACKGROUND = "tribe_background";// 圈子背景

	public static final String MAIL_UNREAD_COUNT = "mail_unread_count";// 站内信未读数量
	public static final String DYNAMIC_UNREAD_COUNT = "dynamic_unread_count";// 工作台未读快报数量
	public static final String FAIL_POST_COUNT = "fail_post_count";// 发送失败帖子数量
	public static final String FAIL_TOPIC_COUNT = "fail_topic_count";// 发送失败话题数量
	public static final String ADD_COUNT = "add_count";// 添加新增的朋友数量
	public static final String ADD_UTIME = "add_utime";// 最后一次通讯录同步用户头像昵称时间

	/**
	 * Current value of each known key, always held as text; numbers are stored in decimal form
	 * through String.valueOf.
	 */
	protected Map<String, String> map;
	/**
	 * Keys written through put since construction, each with its latest value; init does not touch
	 * it, so a freshly loaded instance has an empty changeMap.
	 */
	protected Map<String, String> changeMap;
	protected InfoDao infoDao;

	/**
	 * Replaced in the constructor by a new ReentrantLock, so it is non-null once the object is
	 * built.
	 */
	protected Lock lock = null;

	public FtInfo(InfoDao infoDao) {
		this.infoDao = infoDao;
		map = new HashMap<String, String>();
		changeMap = new HashMap<String, String>();

		lock = new ReentrantLock();
	}

	/**
	 * Stores the decimal text of the number, for example 42 becomes "42", so that getInt can parse
	 * it back.
	 */
	protected void put(String key, int value) {
		put(key, String.valueOf(value));
	}

	protected void put(String key, long value) {
		put(key, String.valueOf(value));
	}

	/**
	 * Writes to both maps; writing the same key twice keeps only the last value in each.
	 */
	protected void put(String key, String value) {
		map.put(key, value);
		changeMap.put(key, value);
	}

	/**
	 * Returns def only when the key is missing. A stored value that is not a decimal int, such as
	 * "" or "12a", makes Integer.parseInt throw NumberFormatException, and so does a long put here
	 * that is beyond int range.
	 */
	public int getInt(String key, int def) {
		String value = map.get(key);
		if (value != null) {
			return Integer.parseInt(value);
		} else {
			return def;
		}
	}

	/**
	 * Same rule as getInt but parsed as long: def only for a missing key, NumberFormatException
	 * for non-numeric text.
	 */
	public long getLong(String key, long def) {
		String value = map.get(key);
		if (value != null) {
			return Long.parseLong(value);
		} else {
			return def;
		}
	}

	/**
	 * Unlike the plain String getters such as getMobileNum, which return null for a missing key,
	 * this one substitutes def.
	 */
	public String getString(String key, String def) {
		String value = map.get(key);
		if (value != null) {
			return value;
		} else {
			return def;
		}
	}

	/**
	 * Copies each entry into map, overwriting keys already present and keeping the others;
	 * changeMap is left alone, so loaded values are not reported as changes. A null argument
	 * throws NullPointerException.
	 */
	protected void init(Map<String, String> maps) {
		Set<Map.Entry<String, String>> set = maps.entrySet();
		for (Map.Entry<String, String> entry : set) {
			map.put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * 唯一标识
	 * 
	 * @return
	 */
	public long getUid() {
		// Gives 0 when no uid has been stored.
		return getLong(UID, 0);
	}

	/**
	 * 手机号
	 * 
	 * @return
	 */
	public String getMobileNum() {
		// Reads map directly, so it returns null instead of a default when the key is absent; the
		// other String getters below behave the same.
		return map.get(MOBILE_NUM);
	}

	/**
	 * 用户名
	 * 
	 * @return
	 */
	public String getUsername() {
		return map.get(USERNAME);
	}

	/**
	 * 绑定的手机
	 * 
	 * @return
	 */
	public String getMobile() {
		return map.get(MOBILE);
	}

	/**
	 * 1是设置了密码，2是为未设置
	 * 
	 * @return
	 */
	public int getIsSetPw() {
		// A result of 0 means the key was never stored, since the stored codes are 1 and 2.
		return getInt(IS_SET_PW, 0);
	}

	/**
	 * 1是设置了用户名；2是为未设置
	 * 
	 * @return
	 */
	public int getIsSetUn() {
		return getInt(IS_SET_UN, 0);
	}

	/**
	 * 注册时间
	 * 
	 * @return
	 */
	public int getCreateUtime() {
		return getInt(CREATE_UTIME, 0);
	}

	/**
	 * 第一次修改用户信息时间
	 * 
	 * @return
	 */
	public int getFirstUtime() {
		return getInt(FIRST_UTIME, 0);
	}

	/**
	 * 性别:0保密；1是男生；2是女生
	 * 
	 * @return
	 */
	public int getSex() {
		// Defaults to -1, outside the 0, 1 and 2 codes, so a missing value can be told apart from
		// 0.
		return getInt(SEX, -1);
	}

	/**
	 * 生日
	 * 
	 * @return
	 */
	public int getBirthDayDate() {
		return getInt(BIRTHDAY_DATE, 0);
	}

	/**
	 * 头像
	 * 
	 * @return
	 */
	public long getHeadPhoto() {
		// Read as a long, so an id too large for int still parses.
		return getLong(HEAD_PHOTO, 0);
	}

	/**
	 * 住址
	 * 
	 * @return
	 */
	public String getPlace() {
		return map.get(PLACE);
	}

	/**
	 * 昵称
	 * 
	 * @return
	 */
	public String getNickname() {
		return map.get(NICKNAME);
	}

	/**
	 * 个人签名
	 * 
	 * @return
	 */
	public String getUserSign() {
		return map.get(USER_SIGN);
	}

	/**
	 * 最新版本号
	 * 
	 * @return
	 */
	public long getLastVersion() {
		return getLong(LAST_VERSION, 0);
	}

	/**
	 * 最大好友数量
	 * 
	 * @return
	 */
	public int getFriendLimit() {
		return getInt(FRIEND_LIMIT, 0);
	}

	/**
	 * 最大挚友数量
	 * 
	 * @return
	 */
	public int getBestLimit() {
		return getInt(BEST_LIMIT, 0);
	}

	/**
	 * 最大每天加朋友数量
	 * 
	 * @return
	 */
	public int getAddDayLimit() {
		return getInt(ADD_DAY_LIMIT, 0);
	}

	/**
	 * 最大陌生人数量
	 * 
	 * @return
	 */
	public int getStrangeLimit() {
		return getInt(STRANGE_LIMIT, 0);
	}

	/**
	 * 最大群数量
	 * 
	 * @return
	 */
	public int getGroupLimit() {
		return getInt(GROUP_LIMIT, 0);
	}

	/**
	 * 心情时间
	 * 
	 * @return
	 */
	public int getFeelUtime() {
		return getInt(FEEL_UTIME, 0);
	}

	/**
	 * 心情
	 * 
	 * @return
	 */
	public int getFeel() {
		return getInt(FEEL, 0);
	}

	/**
	 * 是否能关注群
	 * 
	 * @return
	 */
	public int getFollowAble() {
		return getInt(FOLLOW_ABLE, 0);
	}

	/**
	 * 是否能搜索
	 * 
	 * @return
	 */
	public int getSearchAble() {
		return getInt(SEARCH_ABLE, 0);
	}

	/**
	 * 是否能加群
	 * 
	 * @return
	 */
	public int getEnterAble() {
		return getInt(ENTER_ABLE, 0);
	}

	/**
	 * 增加文本、图片类型群成员可以发相看类型的帖子
	 * 
	 * @return
	 */
	public int getAppendAble() {
		return getInt(APPEND_ABLE, 0);
	}

	/**
	 * 版主专有标示
	 * 
	 * @return
	 */
	public int getTopicLevel() {
		return getInt(TOPIC_LEVEL, 0);
	}

	/**
	 * 圈子背景
	 * 
	 * @return
	 */
	public long getTribeBackground() {
		return getLong(TRIBE_BACKGROUND, 0);
	}

	/**
	 * 最新发帖工作台返回的最大ID
	 * 
	 * @return
	 */
	public long getUpTime() {
		// Read as a long with default 0; getDownTime and getFollowTime follow the same pattern.
		return getLong(UP_TIME, 0);
	}

	/**
	 * 最新退群工作台返回的最大ID
	 * 
	 * @return
	 */
	public long getDownTime() {
		return getLong(DOWN_TIME, 0);
	}

	/**
	 * 最新收藏工作台返回的最大ID
	 * 
	 * @return
	 */
	public long getFollowTime() {
		return getLong(FOLLOW_TIME, 0);
	}

	/**
	 * 站内信未读私信数
	 * 
	 * @return
	 */
	public int getMailUnReadCount() {
		return getInt(MAIL_UNREAD_COUNT, 0);
	}

	/**
	 * 工作台未读快报数
	 * 
	 * @return
	 */
	public int getDynamicUnReadCount() {
		return getInt(DYNAMIC_UNREAD_COUNT, 0);
	}

	/**
	 * 失败发帖记数
	 * 
	 * @return
	 */
	public int getFailPostCount() {
		return getInt(FAIL_POST_COUNT, 0);
	}

	/**
	 * 失败发话题记数
	 * 
	 * @return
	 */
	public int getFailTopicCount() {
		return getInt(FAIL_TOPIC_COUNT, 0);
	}

	/**
	 * 最近查新朋友数量
	 * 
	 * @return
	 */
	public int getAddCount() {
		return getInt(ADD_COUNT, 0);
	}

	/**
	 * 最新アドレスリスト中のリソース情報を修正する時間
	 * 
	 * @return
	 */
	public int getAddUtime() {
		// Read as an int, unlike the long time values above, so a stored value beyond int range
		// makes parsing throw.
		return getInt(ADD_UTIME, 0);
	}
}
