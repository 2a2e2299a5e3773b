/*
 * Extends a TribeBean with an optional lord user, nested as a JSON object under the key lord.
 */
package ft.resp.bean;

import ft.bean.tribe.TribeBean;
import ft.bean.user.SimpleInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeDetailBean extends TribeBean
{
	private static final long serialVersionUID = 1;
	
	protected SimpleInfoBean lord;
	
	public TribeDetailBean()
	{
		
	}
	
	public TribeDetailBean(TribeBean tribe)
	{
		set(tribe);
	}
	
	public SimpleInfoBean getLord()
	{
		return lord;
	}
	
	public void setLord(SimpleInfoBean lord)
	{
		this.lord = lord;
	}
	
	/**
	 * A null lord is left out of the JSON entirely rather than written as null.
	 */
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = super.toJson();
		
		if (lord != null)
		{
			json.put("lord", lord.toJson());
		}
		
		return json;
	}

	/**
	 * lord is optional on read: when the key is absent or not an object, the field keeps whatever
	 * value it had before.
	 */
	public void toStruct(JSONObject json) throws JSONException
	{
		super.toStruct(json);

		JSONObject j_lord = json.optJSONObject("lord");
	
		if (j_lord != null)
		{
			lord = new SimpleInfoBean();
			lord.toStruct(j_lord);
		}
	}
}
