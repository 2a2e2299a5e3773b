/*
 * Models one directed relation from fromUid to toUid, where friendType marks the target as a user,
 * group, NPC or channel. toJson and toStruct map the fields to snake_case JSON keys. toStruct
 * requires every numeric key but treats ps_name and background_img as optional. set and the full
 * constructor fill an instance from other data, and the two static comparators order instances by
 * grade.
 */
package ft.bean.friend;

import java.io.Serializable;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
* ft_friend - 好友表
*/
public class FriendBean implements Serializable,IToJsonPlus,IToStruct
{
	private static final long serialVersionUID = 1L;
	/**
	 * Values for friendType. toStruct and the setter store any int without checking it against
	 * this list.
	 */
	public final static int FRIEND_TYPE_USER		=0;
	public final static int FRIEND_TYPE_GROUP	=1;
	public final static int FRIEND_TYPE_NPC			=2;
	public final static int FRIEND_TYPE_TRIBE		=3;
	public final static int FRIEND_TYPE_S_TRIBE	=4;
	/**
	 * 关系来源于
	 */
	public final static int ORG_COMM	=1;
	/**
	 * Values for orgType, continuing from ORG_COMM = 1. The field itself defaults to 0, which none
	 * of the three constants names.
	 */
	public final static int ORG_QR			=2;
	public final static int ORG_N			=3;	
	//变量列表
	protected long	friendId		=0;				//	关系id */
	protected long	fromUid		=0;				//	建立者uid */
	protected long	toUid			=0;				//	被加用户uid */
	protected int	orgType			=0;				//	关系来源1.普通添加；2.二维码 */
	protected int	friendType		=0;			//  0:用户 ;1:群组; 2: npc;3:部落任务自由加入频道;4:私密频道*/
	protected int	createUtime	=0;				//	好友建立时间 */
	protected int	level				=0;				//	用户等级 */
	protected int	grade				=0;				//	亲密度等级 */
	/**
	 * hideGrade is left out of toJson, toStruct, set and the full constructor, so only
	 * setHideGrade ever changes it, and it is lost in a JSON round trip.
	 */
	protected int	hideGrade		=0;				//	当亲密等级隐藏时，对方对我的亲密度 */
	protected int	maxLevel		=0;				//	历史亲密等级最大值 */
	protected int	isLock			=0;				//	是否为密友 */
	protected int	isIgnore		=0;				//	是否为频道免打扰 */
	protected int	updateUtime	=0;				//	好友关系变化时间 */
	protected int	isFollow		=0;				//	是否关注，1.是 */
	
	protected String	psName	=null;				//	备注 */
	protected String	backgroundImg	=null;				//	背景图 */
	

	/**
	 * Writes every field except hideGrade. org.json's put removes the key when the value is null,
	 * so a null psName or backgroundImg leaves out ps_name or background_img instead of writing
	 * JSON null.
	 */
	@Override
	public JSONObject toJson(JSONObject json) throws JSONException 
	{
		json.put("friend_id", friendId);
		json.put("from_uid", fromUid);
		json.put("to_uid", toUid);
		json.put("org_type", orgType);
		json.put("friend_type", friendType);
		json.put("create_utime", createUtime);
		json.put("level", level);
		json.put("grade", grade);
		json.put("max_level", maxLevel);
		json.put("is_ignore", isIgnore);
		json.put("is_lock", isLock);
		json.put("is_follow", isFollow);
		json.put("update_utime", updateUtime);
		json.put("ps_name", psName);
		json.put("background_img", backgroundImg);
		return json;
	}

	@Override
	public JSONObject toJson() throws JSONException 
	{
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject json) throws JSONException 
	{	
		this.friendId		=json.getLong("friend_id");
		this.fromUid		=json.getLong("from_uid");
		this.toUid			=json.getLong("to_uid");
		this.orgType		=json.getInt("org_type");
		this.friendType	=json.getInt("friend_type");
		this.createUtime	=json.getInt("create_utime");
		this.level			=json.getInt("level");
		this.grade			=json.getInt("grade");
		this.maxLevel		=json.getInt("max_level");
		this.isLock			=json.getInt("is_lock");
		this.isIgnore			=json.getInt("is_ignore");
		this.isFollow			=json.getInt("is_follow");
		this.updateUtime	=json.getInt("update_utime");
		this.psName			=json.optString("ps_name",null);
		this.backgroundImg			=json.optString("background_img",null);
	}
	 /**
	  * Leaves every field at 0 or null, ready for toStruct or the setters to fill.
	  */
	 public FriendBean()
		{
			
		}
	/**
	 * Sets fourteen fields, leaving backgroundImg null and hideGrade 0. The trailing ints come in
	 * the order isLock, isIgnore, updateUtime, isFollow, which differs from the field order, so
	 * positional arguments are easy to swap.
	 */
	public FriendBean(long friendId, long fromUid, long toUid,
			 int orgType, int friendType, int createUtime,
			int level, int grade, int maxLevel,int isLock,int isIgnore,int updateUtime,int isFollow,String psName) 
	{
		super();
		this.friendId = friendId;
		this.fromUid = fromUid;
		this.toUid = toUid;
		this.orgType = orgType;
		this.friendType = friendType;
		this.createUtime = createUtime;
		this.level = level;
		this.grade = grade;
		this.maxLevel = maxLevel;
		this.isLock=isLock;
		this.isIgnore=isIgnore;
		this.updateUtime=updateUtime;
		this.isFollow=isFollow;
		this.psName=psName;
	}
	/**
	 * Copies every field of b except hideGrade, which keeps this instance's own value. b must be
	 * non-null.
	 */
	public void set(FriendBean b)
	{
		this.friendId		=b.friendId;
		this.fromUid		=b.fromUid;
		this.toUid			=b.toUid;
		this.orgType		=b.orgType;
		this.friendType	=b.friendType;
		this.createUtime	=b.createUtime;
		this.level			=b.level;
		this.grade			=b.grade;
		this.maxLevel		=b.maxLevel;
		this.isLock		=b.isLock;
		this.isIgnore		=b.isIgnore;
		this.isFollow		=b.isFollow;
		this.updateUtime	=b.updateUtime;
		this.psName			=b.psName;
		this.backgroundImg			=b.backgroundImg;
	}
	
	/**
	 * 亲密度升序
	 */
	public static final Comparator COMPARATOR_ASC=new FriendGradeAscComparator();

	/**
	 * 亲密度降序
	 */
	public static final Comparator COMPARATOR_DESC=new FriendGradeDescComparator();
	
	public long getFriendId() {
		return friendId;
	}
	public void setFriendId(long friendId) {
		this.friendId = friendId;
	}
	public long getFromUid() {
		return fromUid;
	}
	public void setFromUid(long fromUid) {
		this.fromUid = fromUid;
	}
	public long getToUid() {
		return toUid;
	}
	public void setToUid(long toUid) {
		this.toUid = toUid;
	}
	public int getOrgType() {
		return orgType;
	}
	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}
	public int getFriendType() {
		return friendType;
	}
	public void setFriendType(int friendType) {
		this.friendType = friendType;
	}
	public int getCreateUtime() {
		return createUtime;
	}
	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}
	public int getIsLock() {
			return isLock;
	}
	public void setIsLock(int isLock) {
			this.isLock = isLock;
	}
	public int getIsIgnore() {
			return isIgnore;
	}
	public void setIsIgnore(int isIgnore) {
			this.isIgnore = isIgnore;
	}
	
	
	public int getHideGrade() {
		return hideGrade;
	}

	public void setHideGrade(int hideGrade) {
		this.hideGrade = hideGrade;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getUpdateUtime() {
		return updateUtime;
	}

	public void setUpdateUtime(int updateUtime) {
		this.updateUtime = updateUtime;
	}

	public String getPsName() {
		return psName;
	}

	public void setPsName(String psName) {
		this.psName = psName;
	}

	

	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

}
