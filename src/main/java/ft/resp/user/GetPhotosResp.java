/*
 * Holds two lists built by ToHelper: head photos from the "photo" array and simple infos from the
 * "info" array, both written back under the same keys.
 */
package ft.resp.user;

import ft.bean.user.HeadPhotoBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetPhotosResp extends FtResp
{
    protected List<HeadPhotoBean> photos;
    protected List<SimpleInfoBean> infos;
    
    @Override
    public void full(JSONObject jo) throws JSONException
    {
        // optJSONArray returns null for a missing or non-array key instead of throwing, so a
        // response lacking either array does not fail at this step.
        photos = ToHelper.toList(HeadPhotoBean.class, jo.optJSONArray("photo"));
        infos = ToHelper.toList(SimpleInfoBean.class, jo.optJSONArray("info"));
    }
    
    @Override
    public void toJson(JSONObject jo) throws JSONException
    {
        jo.put("photo", ToHelper.toArray(photos));
        jo.put("info", ToHelper.toArray(infos));
    }
    
    public List<SimpleInfoBean> getInfos()
    {
        return infos;
    }
    
    public void setInfos(List<SimpleInfoBean> infos)
    {
        this.infos = infos;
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
