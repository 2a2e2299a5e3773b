/*
 * Holds the UserInfoBean parsed from the required "info" object, replaced on every full call, and
 * written back under that key.
 */
package ft.resp.user;

import ft.bean.user.UserInfoBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoResp extends FtResp
{
    protected UserInfoBean info = null;
    
    public UpdateInfoResp()
    {
        super();
    }

    @Override
    public void full(JSONObject jo) throws JSONException
    {
        info = new UserInfoBean();
        info.toStruct(jo.getJSONObject("info"));
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        // info starts as null, so full or setInfo must run before this.
        jo.put("info", info.toJson());
    }

    public UserInfoBean getInfo()
    {
        return info;
    }

    public void setInfo(UserInfoBean info)
    {
        this.info = info;
    }
    
    
}
