/*
 * Holds one UserDetailBean filled from the "user" object; full replaces the bean on every call and
 * throws JSONException if the key is missing.
 */
package ft.resp.user;

import ft.bean.other.UserDetailBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInfoResp extends FtResp
{
    protected UserDetailBean user = null;

    @Override
    public void full(JSONObject jo) throws JSONException
    {
        user = new UserDetailBean();
        user.toStruct(jo.getJSONObject("user"));
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        // user starts as null, so full or setUser must have run first.
        jo.put("user", user.toJson());
    }

    public UserDetailBean getUser()
    {
        return user;
    }

    public void setUser(UserDetailBean user)
    {
        this.user = user;
    }
    
}
