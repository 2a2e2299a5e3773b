/*
 * Extends UserInfoBean with six int fields, feel, feelUtime and the follow, enter, append and
 * topic values, filled from a UserDataBean, from another UserDetailBean, or with fixed values for
 * an NpcBean. toJson adds them to the parent's object, and toStruct reads them back, keeping
 * current values for absent keys.
 */
package ft.resp.bean;

import ft.bean.npc.NpcBean;
import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailBean extends UserInfoBean
{
	private static final long serialVersionUID = 1;
	
	protected int feel = 0;
	protected int feelUtime = 0;
	protected int followAble = 0;
	protected int enterAble = 0;
	protected int appendAble = 0;
	protected int topicLevel = 0;
	
	public UserDetailBean()
	{
		
	}
	
	public UserDetailBean(UserInfoBean user)
	{
		set(user);
	}
	
	/**
	 * For an NpcBean only feel is copied; feelUtime is fixed at Integer.MAX_VALUE (2147483647),
	 * enterAble at 1 and the other three fields at 0.
	 */
	public UserDetailBean(NpcBean user)
	{
		set(user);
		feel = user.getFeel();
		feelUtime = Integer.MAX_VALUE;
		followAble = 0;
		enterAble = 1;
		appendAble = 0;
		topicLevel = 0;
	}
	
	public int getAppendAble()
	{
		return appendAble;
	}
	
	public int getEnterAble()
	{
		return enterAble;
	}
	
	public int getFeel()
	{
		return feel;
	}
	
	public int getFeelUtime()
	{
		return feelUtime;
	}
	
	public int getFollowAble()
	{
		return followAble;
	}
	
	public int getTopicLevel()
	{
		return topicLevel;
	}
	
	/**
	 * Copies the parent fields through super.set and then all six extra fields; user must be
	 * non-null.
	 */
	public void set(UserDetailBean user)
	{
		super.set(user);
		feel = user.feel;
		feelUtime = user.feelUtime;
		followAble = user.followAble;
		enterAble = user.enterAble;
		topicLevel = user.topicLevel;
		appendAble = user.appendAble;
	}
	
	public void setAppendAble(int flag)
	{
		appendAble = flag;
	}
	
	public void setEnterAble(int flag)
	{
		enterAble = flag;
	}
	
	public void setFeel(int feel)
	{
		this.feel = feel;
	}
	
	public void setFeelUtime(int feelUtime)
	{
		this.feelUtime = feelUtime;
	}
	
	public void setFollowAble(int followAble)
	{
		this.followAble = followAble;
	}
	
	public void setTopicLevel(int topicLevel)
	{
		this.topicLevel = topicLevel;
	}
	
	/**
	 * Overwrites only the six extra fields from data; inherited user info is left untouched.
	 */
	public void setUserDate(UserDataBean data)
	{
		feel = data.getFeel();
		feelUtime = data.getFeelUtime();
		followAble = data.getFollowAble();
		enterAble = data.getEnterAble();
		topicLevel = data.getTopicLevel();
		appendAble = data.getAppendAble();
	}

	public JSONObject toJson() throws JSONException
	{
		JSONObject json = super.toJson();
		
		json.put("feel", feel);
		json.put("feel_utime", feelUtime);
		json.put("follow_able", followAble);
		json.put("enter_able", enterAble);
		json.put("topic_level", topicLevel);
		json.put("append_able", appendAble);
		
		return json;
	}
	
    /**
     * Unlike the other beans here, every extra key is optional: optInt falls back to the current
     * value when a key is missing or not numeric, so reading {"feel":3} after setFeel(7) gives 3,
     * while an object without feel keeps 7.
     */
    public void toStruct(JSONObject json) throws JSONException
    {
       super.toStruct(json);
       feel = json.optInt("feel", feel);
       feelUtime = json.optInt("feel_utime", feelUtime);
       followAble = json.optInt("follow_able", followAble);
       enterAble = json.optInt("enter_able", enterAble);
       topicLevel = json.optInt("topic_level", topicLevel);
       appendAble = json.optInt("append_able", appendAble);
    }
}
