/*
 * Converts a tribe, its topics, their user infos and a paging offset between fields and the
 * response JSON. full reads the "topic" and "sinfo" arrays through ToHelper, then the required
 * "new_offset", and last the required "tribe" object. toJson writes the same four keys back.
 */
package ft.resp.tribe;

import ft.bean.other.TopicDetailBean;
import ft.bean.other.TribeDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetTribeDynamicResp extends FtResp {
	protected TribeDetailBean tribe;
	protected List topics;
	protected List sinfos;
	protected long newOffset = 0;
	
	public TribeDetailBean getTribe() {
		return tribe;
	}

	public void setTribe(TribeDetailBean tribe) {
		this.tribe = tribe;
	}

	public List getTopics() {
		return topics;
	}

	public void setTopics(List topics) {
		this.topics = topics;
	}

	public List getSinfos() {
		return sinfos;
	}

	public void setSinfos(List sinfos) {
		this.sinfos = sinfos;
	}

	public long getNewOffset() {
		return newOffset;
	}

	public void setNewOffset(long newOffset) {
		this.newOffset = newOffset;
	}

	@Override
	protected void full(JSONObject data) throws JSONException {
		topics = ToHelper.toList(TopicDetailBean.class, data.optJSONArray("topic"));
		sinfos = ToHelper.toList(SimpleInfoBean.class, data.optJSONArray("sinfo"));
		newOffset = data.getLong("new_offset");
		// getJSONObject throws JSONException when "tribe" is missing. toJson calls tribe.toJson
		// without a null check, so tribe must be set before serializing.
		tribe = new TribeDetailBean();
		tribe.toStruct(data.getJSONObject("tribe"));
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("topic", ToHelper.toArray(topics));
		data.put("sinfo", ToHelper.toArray(sinfos));
		data.put("new_offset", newOffset);
		data.put("tribe", tribe.toJson());
	}
}
