/*
 * Carries an invitation code as a display string together with its owner, timestamps, the uid of
 * the user who used it and a status, and reads or writes them as JSON. The string is derived once
 * in the constructor from the numeric code; toStruct reads it back as text and never recomputes
 * it.
 */
package ft.resp.bean;

import ft.bean.invitation.InvitationCodeBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;
import wv.common.helper.NumberHelper;

public class InvitationCodeStrBean implements Serializable, IToJsonPlus, IToStruct
{
	private static final long serialVersionUID = 1;
	
	protected String codeStr;
	protected long uid;
	protected int createUtime;
	protected int useUtime;
	protected long slaveUid;
	protected int status;
	
	public InvitationCodeStrBean()
	{
		
	}
	
	/**
	 * The code goes through NumberHelper.simpleEncoder and is then written in base 36 with digits
	 * 0-9 and a-z; results shorter than six characters get six zeros prepended and only the last
	 * six kept, e.g. an encoded 1295 gives "zz" and then "0000zz", while longer results stay
	 * whole.
	 */
	public InvitationCodeStrBean(InvitationCodeBean icb)
	{
		codeStr = Integer.toString(NumberHelper.simpleEncoder(icb.getCode()), 36);
		
		if (codeStr.length() < 6)
		{
			codeStr = "000000" + codeStr;
			codeStr = codeStr.substring(codeStr.length() - 6);
		}
		
		uid = icb.getUid();
		createUtime = icb.getCreateUtime();
		useUtime = icb.getUseUtime();
		slaveUid = icb.getSlaveUid();
		status = icb.getStatus();
	}

	public String getCodeStr()
	{
		return codeStr;
	}

	public int getCreateUtime()
	{
		return createUtime;
	}

	public long getSlaveUid()
	{
		return slaveUid;
	}

	public int getStatus()
	{
		return status;
	}

	public long getUid()
	{
		return uid;
	}

	public int getUseUtime()
	{
		return useUtime;
	}

	public void setCodeStr(String codeStr)
	{
		this.codeStr = codeStr;
	}

	public void setCreateUtime(int createUtime)
	{
		this.createUtime = createUtime;
	}

	public void setSlaveUid(long slaveUid)
	{
		this.slaveUid = slaveUid;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setUid(long uid)
	{
		this.uid = uid;
	}

	public void setUseUtime(int userUtime)
	{
		this.useUtime = userUtime;
	}
	
	public JSONObject toJson() throws JSONException
	{
		return toJson(new JSONObject()); 
	}
	
	/**
	 * Writes into the given object and returns it, so callers can merge these keys into an
	 * existing JSON object; toJson() passes a fresh one.
	 */
	public JSONObject toJson(JSONObject json) throws JSONException
	{
		json.put("code_str", codeStr);
		json.put("uid", uid);
		json.put("create_utime", createUtime);
		json.put("use_utime", useUtime);
		json.put("slave_uid", slaveUid);
		json.put("status", status);
		
		return json;
	}

	/**
	 * All six keys are required; a missing or mistyped one throws JSONException.
	 */
	public void toStruct(JSONObject json) throws JSONException
	{
		codeStr = json.getString("code_str");
		uid = json.getLong("uid");
		createUtime = json.getInt("create_utime");
		useUtime = json.getInt("use_utime");
		slaveUid = json.getLong("slave_uid");
		status = json.getInt("status");
	}
}
