/*
 * Holds one lord record tied to a tribe and converts it to and from a flat JSONObject with
 * snake_case keys. toJson(JSONObject) writes every field into the caller's object, and toJson()
 * passes it a fresh one. toStruct reads the same seven keys back, so the two key lists must change
 * together.
 */
package ft.bean.tribe;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class LordBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	protected long lordId;
	protected long lordUid;
	protected long tribeId;
	protected int lordStatus;
	/**
	 * The three time fields are int while the ids are long, so they hold only values in int range.
	 */
	protected int createUtime;
	protected int endUtime;
	protected int lastUtime;
	
	/**
	 * Puts all seven fields into the given object, replacing any values already under those keys,
	 * and returns that same object so calls can chain.
	 */
	public JSONObject toJson(JSONObject json) throws JSONException {
		json.put("lord_id", lordId);
		json.put("tribe_id", tribeId);
		json.put("lord_uid", lordUid);
		json.put("lord_status", lordStatus);
		json.put("create_utime", createUtime);
		json.put("end_utime", endUtime);
		json.put("last_utime", lastUtime);
		return json;
	}
	
	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	
	/**
	 * Every key is required. getLong or getInt throws JSONException when a key is absent or not
	 * numeric, and fields read before the failure stay overwritten, leaving a half-filled bean.
	 */
	public void toStruct(JSONObject json) throws JSONException {
		lordId = json.getLong("lord_id");
		tribeId = json.getLong("tribe_id");
		lordUid = json.getLong("lord_uid");
		lordStatus = json.getInt("lord_status");
		createUtime = json.getInt("create_utime");
		endUtime = json.getInt("end_utime");
		lastUtime = json.getInt("last_utime");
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

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public int getLordStatus() {
		return lordStatus;
	}

	public void setLordStatus(int lordStatus) {
		this.lordStatus = lordStatus;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public int getEndUtime() {
		return endUtime;
	}

	public void setEndUtime(int endUtime) {
		this.endUtime = endUtime;
	}

	public int getLastUtime() {
		return lastUtime;
	}

	public void setLastUtime(int lastUtime) {
		this.lastUtime = lastUtime;
	}

}
