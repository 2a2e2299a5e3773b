/*
 * Holds the UserDataBean parsed from the required "data" object, replaced on every full call, and
 * writes it back under that key.
 */
package ft.resp.user;

import ft.bean.user.UserDataBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateConfigResp extends FtResp
{
    protected UserDataBean data = null;
    
    public UpdateConfigResp()
    {
        super();
    }

    @Override
    public void full(JSONObject jo) throws JSONException
    {
        data = new UserDataBean();
        data.toStruct(jo.getJSONObject("data"));
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        // data starts as null, so full or setData must run before this.
        jo.put("data", data.toJson());
    }

    public UserDataBean getData()
    {
        return data;
    }

    public void setData(UserDataBean data)
    {
        this.data = data;
    }
    
    
}
