/*
 * Holds one event entry about a tribe's lord, tagged with an eventType code, and converts it to
 * and from JSONObject. toJson fills a given or new object. toStruct reads the same five keys and
 * throws JSONException if any is missing.
 */
package ft.bean.tribe;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class LordRecordBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	/**
	 * Codes for eventType, in two groups (1–3 and 11–14). Nothing in this class checks that
	 * eventType holds one of them.
	 */
	public static final int EVENT_LORD_COME_BACK = 1;
	public static final int EVENT_LORD_LEAVE = 2;
	public static final int EVENT_LORD_SIGNIN = 3;
	public static final int EVENT_NEW_AGENT_LORD = 11;
	public static final int EVENT_AGENT_LORD_CANCEL = 12;
	public static final int EVENT_AGENT_LORD_LEAVE = 13;
	public static final int EVENT_AGENT_LORD_SIGNIN = 14;
	protected long tribeId;
	protected long lordUid;
	protected long lordId;
	protected int createUtime;
	protected int eventType;
	
	/**
	 * Puts all five fields under snake_case keys and returns the same object it was given.
	 */
	public JSONObject toJson(JSONObject json) throws JSONException {
		json.put("lord_id", lordId);
		json.put("lord_uid", lordUid);
		json.put("tribe_id", tribeId);
		json.put("create_utime", createUtime);
		json.put("event_type", eventType);
		return json;
	}
	
	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	/**
	 * Fields read before a missing key stay replaced when JSONException is thrown part way
	 * through.
	 */
	public void toStruct(JSONObject json) throws JSONException {
		lordId = json.getLong("lord_id");
		lordUid = json.getLong("lord_uid");
		tribeId = json.getLong("tribe_id");
		createUtime = json.getInt("create_utime");
		eventType = json.getInt("event_type");
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getLordUid() {
		return lordUid;
	}

	public void setLordUid(long lordUid) {
		this.lordUid = lordUid;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public long getLordId() {
		return lordId;
	}

	public void setLordId(long lordId) {
		this.lordId = lordId;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

}
