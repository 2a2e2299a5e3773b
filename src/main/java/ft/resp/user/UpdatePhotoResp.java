/*
 * Holds a HeadPhotoBean parsed from the required "cur_photo" object; DeletePhotoResp reads the
 * same key as a plain number instead.
 */
package ft.resp.user;

import ft.bean.user.HeadPhotoBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhotoResp extends FtResp
{
    protected HeadPhotoBean curPhoto;
    
    @Override
    public void full(JSONObject jo) throws JSONException
    {
        curPhoto  = new HeadPhotoBean();
        curPhoto.toStruct(jo.getJSONObject("cur_photo"));
    }

    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        // curPhoto has no value until full or setCurPhoto runs, so one of them must come first.
        jo.put("cur_photo", curPhoto.toJson());
    }

    public HeadPhotoBean getCurPhoto()
    {
        return curPhoto;
    }

    public void setCurPhoto(HeadPhotoBean curPhoto)
    {
        this.curPhoto = curPhoto;
    }
}
