/*
 * Holds a rank number, a Friend2Bean and two GradeCountBean objects read from the payload keys
 * rank, friend, count1 and count2. full fills the fields in that order, and toJson writes them
 * back under the same keys, so each key round-trips unchanged.
 */
package ft.resp.friend;

import ft.bean.other.Friend2Bean;
import ft.bean.other.GradeCountBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGradeDetailResp extends FtResp {
	
	protected int rank = 0;
	
	/**
	 * Stored under the JSON key friend, not friend2.
	 */
	protected Friend2Bean friend2;
	
	protected GradeCountBean count1;
	
	protected GradeCountBean count2;


	/**
	 * Every key is required: getInt and getJSONObject throw JSONException when a key is absent.
	 * Fields parsed before that key have already been replaced.
	 */
	@Override
	public void full(JSONObject parent) throws JSONException {
		this.rank = parent.getInt("rank");
		this.friend2  = new Friend2Bean();
		this.friend2 .toStruct(parent.getJSONObject("friend"));
		this.count1 = new GradeCountBean();
		this.count1.toStruct(parent.getJSONObject("count1"));
		this.count2 =  new GradeCountBean();
		this.count2.toStruct(parent.getJSONObject("count2"));
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("rank", this.rank);
		parent.put("friend", this.friend2.toJson());
		parent.put("count1", this.count1.toJson());
		parent.put("count2", this.count2.toJson());
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public Friend2Bean getFriend2() {
		return friend2;
	}

	public void setFriend2(Friend2Bean friend2) {
		this.friend2 = friend2;
	}

	public GradeCountBean getCount1() {
		return count1;
	}

	public void setCount1(GradeCountBean count1) {
		this.count1 = count1;
	}

	public GradeCountBean getCount2() {
		return count2;
	}

	public void setCount2(GradeCountBean count2) {
		this.count2 = count2;
	}

}
