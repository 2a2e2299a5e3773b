/*
 * Holds the IcodeBean parsed from the required "icode" object and writes it back under that key;
 * toJson needs icode set by full or setIcode, since it starts as null.
 */
package ft.resp.user;

import ft.bean.base.IcodeBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqResetPwResp extends FtResp
{
    protected IcodeBean icode = null;

    public IcodeBean getIcode()
    {
        return icode;
    }

    public void setIcode(IcodeBean icode)
    {
        this.icode = icode;
    }

    @Override
    public void full(JSONObject jo) throws JSONException
    {
        icode = new IcodeBean();
        icode.toStruct(jo.getJSONObject("icode"));
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        jo.put("icode", icode.toJson());
    }
}
