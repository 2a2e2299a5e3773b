/*
 * Keeps four integer counters, one per grade 1 to 4, that callers can set, increment, look up by
 * grade number or add up. JSON uses the keys count1 through count4, which toJson writes and
 * toStruct requires.
 */
package ft.bean.other;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class GradeCountBean implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;

	protected int LevelCount1 = 0;
	protected int LevelCount2 = 0;
	protected int LevelCount3 = 0;
	protected int LevelCount4 = 0;

	public GradeCountBean() {
		super();
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		LevelCount1 = jo.getInt("count1");
		LevelCount2 = jo.getInt("count2");
		LevelCount3 = jo.getInt("count3");
		LevelCount4 = jo.getInt("count4");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("count1", LevelCount1);
		jo.put("count2", LevelCount2);
		jo.put("count3", LevelCount3);
		jo.put("count4", LevelCount4);
		return jo;
	}

	public int getLevelCount1() {
		return LevelCount1;
	}

	public int getLevelCount2() {
		return LevelCount2;
	}

	public int getLevelCount3() {
		return LevelCount3;
	}

	public int getLevelCount4() {
		return LevelCount4;
	}

	public void setLevelCount1(int LevelCount1) {
		this.LevelCount1 = LevelCount1;
	}

	public void setLevelCount2(int LevelCount2) {
		this.LevelCount2 = LevelCount2;
	}

	public void setLevelCount3(int LevelCount3) {
		this.LevelCount3 = LevelCount3;
	}

	public void setLevelCount4(int LevelCount4) {
		this.LevelCount4 = LevelCount4;
	}

	/**
	 * No overflow check: adding to a counter near Integer.MAX_VALUE wraps to a negative value, and
	 * a negative count decreases the counter.
	 */
	public void addCount1(int count) {
		LevelCount1 += count;
	}

	public void addCount2(int count) {
		LevelCount2 += count;
	}

	public void addCount3(int count) {
		LevelCount3 += count;
	}

	public void addCount4(int count) {
		LevelCount4 += count;
	}

	/**
	 * Maps a grade number to its counter. Any grade outside 1 to 4, such as 0 or 5, returns 0
	 * rather than failing.
	 */
	public int getCount(int grade) {
		switch (grade) {
		case 1:
			return LevelCount1;
		case 2:
			return LevelCount2;
		case 3:
			return LevelCount3;
		case 4:
			return LevelCount4;
		}
		return 0;
	}

	/**
	 * Plain int sum of all four counters: counts 3, 0, 2 and 1 give 6. A very large total can
	 * overflow.
	 */
	public int getSum() {
		return LevelCount1 + LevelCount2 + LevelCount3 + LevelCount4;
	}
}
