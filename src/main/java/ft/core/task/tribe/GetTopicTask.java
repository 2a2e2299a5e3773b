/*
 * Builds a request to the tribe topic endpoint for one topic's details. The caller sets topicId,
 * build signs the request and adds it, and setResp parses the reply into resp. The matching
 * callback stores the topic and exposes it through getTopic.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetTopicResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetTopicTask extends JsonHttpTask {
	public final static String TYPE = GetTopicTask.class.getSimpleName();
	
	/**
	 * It starts at -10000, the default argument build gives setParams for topic_id.
	 */
	protected long topicId = -10000;
	
	protected GetTopicResp resp;
	/**
	 * Filled by the callback, and null until a 200 response has been handled.
	 */
	protected TopicEntity topic;
	
	/**
	 * 话题id
	 */
	public long getTopicId() {
		return topicId;
	}
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		return TYPE+topicId;
	}
	
	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetTopicResp();
		// ftResp is assigned before toStruct, so it points at resp even if parsing fails.
		ftResp = resp;
		resp.toStruct(json);
	}
	
	public TopicEntity getTopic() {
		return topic;
	}
	
	/**
	 * 创建请求
	 */
	@Override
	protected JSONHttpReq build(TokenPlusBean tokenpb) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.TribeUrl.getTopic(), false);
		
		sign(req, tokenpb);
		
		req.setParams("topic_id", topicId, -10000L);
		
		return req;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// Example: topic 42 gives "getTopic:42", the same as the id apart from its prefix.
		return String.format("getTopic:%d", topicId);
	}
	
}
