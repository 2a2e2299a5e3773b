/*
 * Converts a page of topics, their user infos, ttmap entries and a paging offset between fields
 * and the response JSON. full reads three arrays through ToHelper and the required "new_offset",
 * and toJson writes the same keys back.
 */
package ft.resp.tribe;

import ft.bean.other.TopicDetailBean;
import ft.bean.tribe.TTMapBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetTopicsResp extends FtResp {
	protected List topics;
	protected List sinfos;
	protected long newOffset = 0;
	protected List ttMap;
	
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
	
	

	@Override
	protected void full(JSONObject data) throws JSONException {
		topics = ToHelper.toList(TopicDetailBean.class, data.optJSONArray("topic"));
		// User infos are read from the "info" key here, and toJson writes them back under "info"
		// as well, so both methods must change together if that key changes.
		sinfos = ToHelper.toList(SimpleInfoBean.class, data.optJSONArray("info"));
		ttMap = ToHelper.toList(TTMapBean.class, data.optJSONArray("ttmap"));
		newOffset = data.getLong("new_offset");
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("ttmap", ToHelper.toArray(ttMap));
		data.put("topic", ToHelper.toArray(topics));
		data.put("info", ToHelper.toArray(sinfos));
		data.put("new_offset", newOffset);
	}
}
