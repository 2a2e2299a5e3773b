/*
 * Holds the number from the "cur_photo" key: full throws JSONException when the key is missing or
 * not a number, and toJson writes it back under that key.
 */
package ft.resp.user;

import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePhotoResp extends FtResp
{
    protected long curPhoto;

    public long getCurPhoto()
    {
        return curPhoto;
    }

    public void setCurPhoto(long curPhoto)
    {
        this.curPhoto = curPhoto;
    }

    @Override
    public void full(JSONObject jo) throws JSONException
    {
        curPhoto = jo.getLong("cur_photo");
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        jo.put("cur_photo", curPhoto);
    }
}
