/*
 * Holds two ints from the response, "feel" and "feel_utime", both required by full and written
 * back under the same keys.
 */
package ft.resp.user;

import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFeelResp extends FtResp
{
    protected int feel = 0;
    protected int feelUtime = 0;
    
    public UpdateFeelResp()
    {
        super();
    }

    @Override
    public void full(JSONObject jo) throws JSONException
    {
        // getInt throws JSONException when a key is missing or its value cannot be read as a
        // number; if "feel_utime" fails, feel already holds the new value.
        feel = jo.getInt("feel");
        feelUtime = jo.getInt("feel_utime");
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        jo.put("feel", feel);
        jo.put("feel_utime", feelUtime);
    }

    public int getFeel()
    {
        return feel;
    }

    public void setFeel(int feel)
    {
        this.feel = feel;
    }

    public int getFeelUtime()
    {
        return feelUtime;
    }

    public void setFeelUtime(int feelUtime)
    {
        this.feelUtime = feelUtime;
    }
    
}
