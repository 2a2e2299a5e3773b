/*
 * Carries an invitation code record whose numeric code has been turned into fixed-width text, for
 * output as JSON. The InvitationCodeBean constructor does the conversion and copies the other five
 * fields. toJson and toStruct use the key code_str in place of code, and toJson() delegates to
 * toJson(JSONObject) with a new object.
 */
package ft.bean.other;

import ft.bean.invitation.InvitationCodeBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;
import wv.common.helper.NumberHelper;

public class InvitationCodeStrBean implements Serializable, IToJsonPlus, IToStruct {

	private static final long serialVersionUID = 1L;

	protected String codeStr;
	protected long uid;
	protected int createUtime;
	protected int useUtime;
	protected long slaveUid;
	protected int status;

	public InvitationCodeStrBean() {
		super();
	}

	public InvitationCodeStrBean(InvitationCodeBean iCode) {
		// encoded code as base-36 text, left-padded with zeros to six characters
		codeStr = Integer.toString(NumberHelper.simpleEncoder(iCode.getCode()), 36);
		// Only shorter strings are padded: six zeros are prepended and the last six characters
		// kept, so "a3" becomes "0000a3". A string of six or more characters passes through
		// unchanged.
		if (codeStr.length() < 6) {
			codeStr = "000000" + codeStr;
			codeStr = codeStr.substring(codeStr.length() - 6);
		}
		uid = iCode.getUid();
		createUtime = iCode.getCreateUtime();
		useUtime = iCode.getUseUtime();
		slaveUid = iCode.getSlaveUid();
		status = iCode.getStatus();
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		// code_str is read back as stored text. The numeric code is not recovered, so nothing here
		// maps the bean back to an InvitationCodeBean.
		codeStr = jo.getString("code_str");
		uid = jo.getLong("uid");
		createUtime = jo.getInt("create_utime");
		useUtime = jo.getInt("use_utime");
		slaveUid = jo.getLong("slave_uid");
		status = jo.getInt("status");
	}

	@Override
	public JSONObject toJson(JSONObject jo) throws JSONException {
		jo.put("code_str", codeStr);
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

	public String getCodeStr() {
		return codeStr;
	}

	public void setCodeStr(String codeStr) {
		this.codeStr = codeStr;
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
