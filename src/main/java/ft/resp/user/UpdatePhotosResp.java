/*
 * Holds the head-photo list that ToHelper builds from the "photo" array and writes it back with
 * ToHelper.toArray.
 */
package ft.resp.user;

import ft.bean.user.HeadPhotoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

/**
 * 更新头像请求响应类
 */
public class UpdatePhotosResp extends FtResp
{
    protected List<HeadPhotoBean> photos;
    
    @Override
    public void full(JSONObject jo) throws JSONException
    {
        // optJSONArray gives null rather than throwing when "photo" is absent or not an array, so
        // this step does not fail on a missing key.
        photos = ToHelper.toList(HeadPhotoBean.class, jo.optJSONArray("photo"));
    }
    
    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        jo.put("photo", ToHelper.toArray(photos));
    }
    
    public List<HeadPhotoBean> getPhotos()
    {
        return photos;
    }
    
    public void setPhotos(List<HeadPhotoBean> photos)
    {
        this.photos = photos;
    }
}
