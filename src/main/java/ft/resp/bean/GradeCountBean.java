/*
 * Keeps four counters, numbered 1 to 4, that callers can set, increase or read by level number,
 * and serializes them under count1 through count4. getCount maps a level number onto one counter,
 * and getSum adds all four.
 */
package ft.resp.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class GradeCountBean implements Serializable, IToJson, IToStruct
{
	private static final long serialVersionUID = 1L;
	
	protected int LevelCount1 = 0;
	protected int LevelCount2 = 0;
	protected int LevelCount3 = 0;
	protected int LevelCount4 = 0;

	/**
	 * delta may be negative to decrease the counter; int addition wraps silently on overflow.
	 */
	public void addCount1(int delta)
	{
		LevelCount1 += delta;
	}
	
	public void addCount2(int delta)
	{
		LevelCount2 += delta;
	}
	
	public void addCount3(int delta)
	{
		LevelCount3 += delta;
	}
	
	public void addCount4(int delta)
	{
		LevelCount4 += delta;
	}
	
	/**
	 * Any level outside 1 to 4 matches no case and yields 0, so getCount(0) and getCount(5) both
	 * return 0.
	 */
	public int getCount(int level)
	{
		int count = 0;
		
		switch(level)
		{
		case 1:
			count = LevelCount1;
			break;
		case 2:
			count = LevelCount2;
			break;
		case 3:
			count = LevelCount3;
			break;
		case 4:
			count = LevelCount4;
			break;
		}
		
		return count;
	}

	public int getLevelCount1()
	{
		return LevelCount1;
	}
	
	public int getLevelCount2()
	{
		return LevelCount2;
	}
	
	public int getLevelCount3()
	{
		return LevelCount3;
	}
	
	public int getLevelCount4()
	{
		return LevelCount4;
	}
	
	/**
	 * Computed on each call rather than stored, e.g. counts 2, 0, 3 and 1 give 6.
	 */
	public int getSum()
	{
		return LevelCount1 + LevelCount2 + LevelCount3 + LevelCount4;
	}
	
	public void setLevelCount1(int count)
	{
		LevelCount1 = count;
	}
	
	public void setLevelCount2(int count)
	{
		LevelCount2 = count;
	}
	
	public void setLevelCount3(int count)
	{
		LevelCount3 = count;
	}
	
	public void setLevelCount4(int count)
	{
		LevelCount4 = count;
	}
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = new JSONObject();
		
		json.put("count1", LevelCount1);
		json.put("count2", LevelCount2);
		json.put("count3", LevelCount3);
		json.put("count4", LevelCount4);
		
		return json;
	}
	
	/**
	 * Keys differ from the field names: count1 fills LevelCount1 and so on; all four are required
	 * and a missing one throws JSONException.
	 */
	public void toStruct(JSONObject json) throws JSONException
	{
		LevelCount1 = json.getInt("count1");
		LevelCount2 = json.getInt("count2");
		LevelCount3 = json.getInt("count3");
		LevelCount4 = json.getInt("count4");
	}
}
