/*
 * Groups three beans read from the "auth", "data" and "info" objects of one response, all three
 * required, and writes them back under the same keys.
 */
package ft.resp.user;

import ft.bean.user.UserAuthBean;
import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMInfoResp extends FtResp
{
    protected UserAuthBean auth;
    protected UserInfoBean info;
    protected UserDataBean data;
    public UserAuthBean getAuth()
    {
        return auth;
    }
    public void setAuth(UserAuthBean auth)
    {
        this.auth = auth;
    }
    public UserInfoBean getInfo()
    {
        return info;
    }
    public void setInfo(UserInfoBean info)
    {
        this.info = info;
    }
    public UserDataBean getData()
    {
        return data;
    }
    public void setData(UserDataBean data)
    {
        this.data = data;
    }
    
    @Override
    public void full(JSONObject jo) throws JSONException
    {
        // All three beans are replaced before any parsing, so if "data" or "info" is missing the
        // JSONException leaves earlier beans filled and later ones empty.
        info = new UserInfoBean();
        data = new UserDataBean();
        auth = new UserAuthBean();
        
        auth.toStruct(jo.getJSONObject("auth"));
        data.toStruct(jo.getJSONObject("data"));
        info.toStruct(jo.getJSONObject("info"));
    }
    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        // Every bean must be non-null here, which holds after full or the three setters.
        jo.put("data", data.toJson());
        jo.put("info", info.toJson());
        jo.put("auth", auth.toJson());
    }
    
}
