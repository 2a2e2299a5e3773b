/*
 * Carries one topic and its ttmap entries. full requires the "topic" object but reads "ttmap" with
 * optJSONArray, so only the topic key must be present. toJson writes both keys back, converting
 * the list with ToHelper.toArray, and calls topic.toJson without a null check.
 */
package ft.resp.tribe;

import ft.bean.other.TopicDetailBean;
import ft.bean.tribe.TTMapBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class SendTopicResp extends FtResp {
	protected TopicDetailBean topic;
	protected List ttMaps;
	
	public TopicDetailBean getTopic() {
		return topic;
	}

	public void setTopic(TopicDetailBean topic) {
		this.topic = topic;
	}

	public List getTtMaps() {
		return ttMaps;
	}

	public void setTtMaps(List ttMaps) {
		this.ttMaps = ttMaps;
	}

	@Override
	protected void full(JSONObject data) throws JSONException {
		topic = new TopicDetailBean();
		topic.toStruct(data.getJSONObject("topic"));
		ttMaps = ToHelper.toList(TTMapBean.class, data.optJSONArray("ttmap"));
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("topic", topic.toJson());
		data.put("ttmap", ToHelper.toArray(ttMaps));
	}
}
