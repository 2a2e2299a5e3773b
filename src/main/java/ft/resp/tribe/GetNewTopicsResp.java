/*
 * Maps a page of topics, their user infos, ttmap entries, a paging offset and an optional tribe
 * between fields and the response JSON. full fills the three lists from the "topic", "sinfo" and
 * "ttmap" arrays through ToHelper, reads "new_offset" as a required long, and builds the tribe
 * only when a "tribe" object is present. toJson writes the same keys back and leaves out "tribe"
 * when the field is null, so a response without a tribe round-trips without one.
 */
package ft.resp.tribe;

import ft.bean.other.TopicDetailBean;
import ft.bean.other.TribeDetailBean;
import ft.bean.tribe.TTMapBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetNewTopicsResp extends FtResp {
	protected List topics;
	protected List sinfos;
	/**
	 * Starts at 0 and keeps that value until full or setNewOffset replaces it.
	 */
	protected long newOffset = 0;
	protected List ttMap;
	protected TribeDetailBean tribe;
	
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

	public List getTtMap() {
		return ttMap;
	}

	public void setTtMap(List ttMap) {
		this.ttMap = ttMap;
	}

	public TribeDetailBean getTribe() {
		return tribe;
	}

	public void setTribe(TribeDetailBean tribe) {
		this.tribe = tribe;
	}

	@Override
	protected void full(JSONObject data) throws JSONException {
		topics = ToHelper.toList(TopicDetailBean.class, data.optJSONArray("topic"));
		sinfos = ToHelper.toList(SimpleInfoBean.class, data.optJSONArray("sinfo"));
		ttMap = ToHelper.toList(TTMapBean.class, data.optJSONArray("ttmap"));
		// The arrays are read with optJSONArray, but getLong makes "new_offset" mandatory and
		// throws JSONException when it is absent.
		newOffset = data.getLong("new_offset");
		JSONObject jsonTribe = data.optJSONObject("tribe");
		if (jsonTribe != null) {
			tribe = new TribeDetailBean();
			tribe.toStruct(jsonTribe);
		}
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("ttmap", ToHelper.toArray(ttMap));
		data.put("topic", ToHelper.toArray(topics));
		data.put("sinfo", ToHelper.toArray(sinfos));
		data.put("new_offset", newOffset);
		if (tribe != null) {
			data.put("tribe", tribe.toJson());
		}
	}
}
