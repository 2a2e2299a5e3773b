/*
 * Holds one invitation code record and converts it to and from a JSONObject using snake_case keys.
 * toStruct reads every field from a parsed object, and toJson(JSONObject) writes the same six keys
 * into an object the caller supplies. toJson() passes a fresh object to toJson(JSONObject), so
 * output from toJson can be read back by toStruct without loss.
 */
package ft.bean.invitation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class InvitationCodeBean implements Serializable, IToJsonPlus, IToStruct {

	private static final long serialVersionUID = 1L;

	protected int code;
	protected long uid;
	protected int createUtime;
	protected int useUtime;
	protected long slaveUid;
	protected int status;

	public InvitationCodeBean() {
		super();
	}

	/**
	 * Every key is read with getInt or getLong, so a missing or non-numeric key makes org.json
	 * throw JSONException. Fields assigned before the failing key keep their new values.
	 */
	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		code = jo.getInt("code");
		uid = jo.getLong("uid");
		createUtime = jo.getInt("create_utime");
		useUtime = jo.getInt("use_utime");
		slaveUid = jo.getLong("slave_uid");
		status = jo.getInt("status");
	}

	@Override
	public JSONObject toJson(JSONObject jo) throws JSONException {
		jo.put("code", code);
		jo.put("uid", uid);
		jo.put("create_utime", createUtime);
		jo.put("use_utime", useUtime);
		jo.put("slave_uid", slaveUid);
		jo.put("status", status);
		return jo;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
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

	public int getUseUtime() {
		return useUtime;
	}

	public void setUseUtime(int useUtime) {
		this.useUtime = useUtime;
	}

	public long getSlaveUid() {
		return slaveUid;
	}

	public void setSlaveUid(long slaveUid) {
		this.slaveUid = slaveUid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
