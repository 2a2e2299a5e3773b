/*
 * Base message bean holding an id, a create time and a command type, written to and read from the
 * short JSON keys i, t and c.
 */
package ft.resp.bean.msg;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class BaseMsgBean implements IToJsonPlus, IToStruct {
	protected long msgId = 0;
	protected long createTime = 0;
	protected int cmdType = 0;

	/**
	 * Fills the caller's object and returns it, so subclasses can call super first and then add
	 * their own keys to the same object.
	 */
	@Override
	public JSONObject toJson(JSONObject obj) throws JSONException {

		obj.put("t", createTime);
		obj.put("c", cmdType);
		obj.put("i", msgId);

		return obj;
	}

	/**
	 * Final, so every subclass serializes through the overridable toJson(JSONObject) on a fresh
	 * object.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();

		return toJson(obj);
	}

	/**
	 * All three keys are required; getLong and getInt throw JSONException if one is missing.
	 */
	@Override
	public void toStruct(JSONObject obj) throws JSONException {

		this.createTime = obj.getLong("t");
		this.cmdType = obj.getInt("c");
		this.msgId = obj.getLong("i");
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getCmdType() {
		return cmdType;
	}

	public void setCmdType(int cmdType) {
		this.cmdType = cmdType;
	}

	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

}
