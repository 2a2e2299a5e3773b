/*
 * Holds one tribe's state and converts it to and from JSONObject: the lord fields, status,
 * creation time and background. set copies every field from another TribeBean, so a held instance
 * can be updated in place. toJson and toStruct use the same eight keys, all required on read.
 */
package ft.bean.tribe;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class TribeBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	protected long tribeId = 0;
	protected long lordId = 0;
	protected long lordUid = 0;
	/**
	 * Held as int while createTime is long, so it takes only values in int range.
	 */
	protected int startUtime = 0;
	/**
	 * Set independently of lordId and lordUid; no setter updates one when another changes.
	 */
	protected int hasLord = 0;
	protected int tribeStatus = 0;
	protected long createTime = 0;
	protected long tribeBackground = 0;

	/**
	 * Returns the object it was given after putting all eight fields, overwriting any values
	 * already under those keys.
	 */
	public JSONObject toJson(JSONObject json) throws JSONException {
		json.put("tribe_id", tribeId);
		json.put("lord_uid", lordUid);
		json.put("lord_id", lordId);
		json.put("start_utime", startUtime);
		json.put("has_lord", hasLord);
		json.put("tribe_status", tribeStatus);
		json.put("create_time", createTime);
		json.put("tribe_background", tribeBackground);
		return json;
	}

	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	/**
	 * A missing or non-numeric key throws JSONException, and fields read before the failure stay
	 * replaced.
	 */
	public void toStruct(JSONObject json) throws JSONException {
		tribeId = json.getLong("tribe_id");
		lordUid = json.getLong("lord_uid");
		lordId = json.getLong("lord_id");
		startUtime = json.getInt("start_utime");
		hasLord = json.getInt("has_lord");
		tribeStatus = json.getInt("tribe_status");
		createTime = json.getLong("create_time");
		tribeBackground = json.getLong("tribe_background");
	}

	/**
	 * Copies all eight fields from the argument. A null argument throws NullPointerException, and
	 * a field added later must be copied here too.
	 */
	public void set(TribeBean tribe) {
		this.tribeId = tribe.tribeId;
		this.lordUid = tribe.lordUid;
		this.lordId = tribe.lordId;
		this.startUtime = tribe.startUtime;
		this.hasLord = tribe.hasLord;
		this.tribeStatus = tribe.tribeStatus;
		this.createTime = tribe.createTime;
		this.tribeBackground = tribe.tribeBackground;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getLordId() {
		return lordId;
	}

	public void setLordId(long lordId) {
		this.lordId = lordId;
	}

	public long getLordUid() {
		return lordUid;
	}

	public void setLordUid(long lordUid) {
		this.lordUid = lordUid;
	}

	public int getStartUtime() {
		return startUtime;
	}

	public void setStartUtime(int startUtime) {
		this.startUtime = startUtime;
	}

	public int getHasLord() {
		return hasLord;
	}

	public void setHasLord(int hasLord) {
		this.hasLord = hasLord;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getTribeStatus() {
		return tribeStatus;
	}

	public void setTribeStatus(int tribeStatus) {
		this.tribeStatus = tribeStatus;
	}

	public long getTribeBackground() {
		return tribeBackground;
	}

	public void setTribeBackground(long tribeBackground) {
		this.tribeBackground = tribeBackground;
	}
}
