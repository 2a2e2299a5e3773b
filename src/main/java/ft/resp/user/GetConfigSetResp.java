package ft.resp.user;

import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config string stored by uploadConfigSet, under the same key "config".
 */
public class GetConfigSetResp extends FtResp
{
    protected String config;

    public String getConfig()
    {
        return config;
    }

    @Override
    public void full(JSONObject jo) throws JSONException
    {
        config = jo.optString("config", null);
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        jo.put("config", config);
    }
}
