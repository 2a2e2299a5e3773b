/*
 * Carries a single topic and one user info, and either may be absent. full builds each bean only
 * when its JSON object is present and otherwise leaves the field null. toJson writes only the
 * non-null fields, so a response missing either key round-trips without that key.
 */
package ft.resp.tribe;

import ft.bean.other.TopicDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTopicResp extends FtResp {
	protected TopicDetailBean topic;
	protected SimpleInfoBean sinfo;
	
	public TopicDetailBean getTopic() {
		return topic;
	}

	public void setTopic(TopicDetailBean topic) {
		this.topic = topic;
	}

	public SimpleInfoBean getSinfo() {
		return sinfo;
	}

	public void setSinfo(SimpleInfoBean sinfo) {
		this.sinfo = sinfo;
	}

	@Override
	protected void full(JSONObject data) throws JSONException {
		// optJSONObject returns null instead of throwing when "topic" is absent or is not an
		// object.
		JSONObject jsonTopic = data.optJSONObject("topic");
		if (jsonTopic != null) {
			topic = new TopicDetailBean();
			topic.toStruct(jsonTopic);
		}
		JSONObject jsonSinfo = data.optJSONObject("sinfo");
		if (jsonSinfo != null) {
			sinfo = new SimpleInfoBean();
			sinfo.toStruct(jsonSinfo);
		}
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		if (topic != null) {
			data.put("topic", topic.toJson());
		}
		if (sinfo != null) {
			data.put("sinfo", sinfo.toJson());
		}
	}
}
