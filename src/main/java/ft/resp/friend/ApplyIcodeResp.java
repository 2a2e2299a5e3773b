/*
 * Wraps one IcodeBean: full replaces any existing bean with a new one filled from the required
 * icode object, and toJson writes it back under icode.
 */
package ft.resp.friend;

import ft.bean.base.IcodeBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyIcodeResp extends FtResp {
	
	protected IcodeBean icode = null;
	


	public IcodeBean getIcode() {
		return icode;
	}

	public void setIcode(IcodeBean icode) {
		this.icode = icode;
	}

	@Override
	public void full(JSONObject parent) throws JSONException{
		this.icode = new IcodeBean();
		icode.toStruct(parent.getJSONObject("icode"));
	}
	
	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("icode", this.icode.toJson());
	}

}
