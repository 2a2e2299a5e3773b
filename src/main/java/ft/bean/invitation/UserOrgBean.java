/*
 * Holds a user record linked to a master id, with a level and three separate counters, and
 * converts it to and from JSONObject with snake_case keys. toStruct and toJson(JSONObject) use the
 * same eight keys, and toJson() delegates with a new object. The eight-argument constructor fills
 * all fields at once. The no-argument one leaves every numeric field at zero for later setters or
 * toStruct.
 */
package ft.bean.invitation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class UserOrgBean implements Serializable, IToJsonPlus, IToStruct {
	
	private static final long serialVersionUID = 1L;
	
	protected long uid;
	protected int createUtime;
	protected int code;
	
	protected long masterUid;
	protected int slaveLevel;
	protected int slaveCount1;
	protected int slaveCount2;
	protected int slaveCount3;
	
	public UserOrgBean() {
		
	}
	
	/**
	 * Arguments are assigned in the order given, so callers must pass the counters as slaveCount1,
	 * slaveCount2, slaveCount3. Swapping two int arguments compiles but stores the wrong values.
	 */
	public UserOrgBean(long uid, int createUtime, int code, long masterUid, int slaveLevel, int slaveCount1, int slaveCount2, int slaveCount3) {
		this.uid = uid;
		this.createUtime = createUtime;
		this.code = code;
		
		this.masterUid = masterUid;
		this.slaveLevel = slaveLevel;
		
		this.slaveCount1 = slaveCount1;
		this.slaveCount2 = slaveCount2;
		this.slaveCount3 = slaveCount3;
	}
	
	/**
	 * All eight keys are required: getInt and getLong throw JSONException when one is absent, and
	 * the object is then left partly updated.
	 */
	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		this.uid = jo.getLong("uid");
		this.createUtime = jo.getInt("create_utime");
		this.code = jo.getInt("code");
		
		this.masterUid = jo.getLong("master_uid");
		this.slaveLevel = jo.getInt("slave_level");
		this.slaveCount1 = jo.getInt("slave_count1");
		this.slaveCount2 = jo.getInt("slave_count2");
		this.slaveCount3 = jo.getInt("slave_count3");
	}

	@Override
	public JSONObject toJson(JSONObject jo) throws JSONException {
		jo.put("uid", uid);
		jo.put("create_utime", createUtime);
		jo.put("code", code);
		
		jo.put("master_uid", masterUid);
		jo.put("slave_level", slaveLevel);
		jo.put("slave_count1", slaveCount1);
		jo.put("slave_count2", slaveCount2);
		jo.put("slave_count3", slaveCount3);
		return jo;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}
	
	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public long getMasterUid() {
		return masterUid;
	}

	public void setMasterUid(long masterUid) {
		this.masterUid = masterUid;
	}

	public int getSlaveLevel() {
		return slaveLevel;
	}

	public void setSlaveLevel(int slaveLevel) {
		this.slaveLevel = slaveLevel;
	}
	
	public int getSlaveCount1() {
		return slaveCount1;
	}

	public void setSlaveCount1(int slaveCount1) {
		this.slaveCount1 = slaveCount1;
	}

	public int getSlaveCount2() {
		return slaveCount2;
	}

	public void setSlaveCount2(int slaveCount2) {
		this.slaveCount2 = slaveCount2;
	}

	public int getSlaveCount3() {
		return slaveCount3;
	}

	public void setSlaveCount3(int slaveCount3) {
		this.slaveCount3 = slaveCount3;
	}

}
