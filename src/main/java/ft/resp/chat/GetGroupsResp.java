/*
 * Response whose success payload holds two raw lists: GroupDetailBean items under group and
 * SimpleInfoBean items under sinfo, both converted through ToHelper.
 */
package ft.resp.chat;

import ft.bean.other.GroupDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetGroupsResp extends FtResp {

    protected List groups;
    protected List sinfos;

    /**
     * Both arrays are read with optJSONArray, so neither key is required; a missing one passes
     * null to ToHelper.toList.
     */
    @Override
    protected void full(JSONObject obj) throws JSONException {
        this.groups = ToHelper.toList(GroupDetailBean.class, obj.optJSONArray("group"));
        this.sinfos = ToHelper.toList(SimpleInfoBean.class, obj.optJSONArray("sinfo"));
    }

    /**
     * Writes under the same two keys that full reads, group and sinfo.
     */
    @Override
    protected void toJson(JSONObject obj) throws JSONException {
        obj.put("group", ToHelper.toArray(this.groups));
        obj.put("sinfo", ToHelper.toArray(this.sinfos));
    }

    public List getGroups() {
        return groups;
    }

    public void setGroups(List groups) {
        this.groups = groups;
    }

    public List getSinfos() {
        return sinfos;
    }

    public void setSinfos(List sinfos) {
        this.sinfos = sinfos;
    }


}
