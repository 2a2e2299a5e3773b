/*
 * Builds a request to the tribe posts-between endpoint for one topic's posts lying between two
 * exclusive offsets. Callers fill the parameters through the setters. build signs the request and
 * attaches them, and setResp parses the JSON reply into resp. The matching callback then fills
 * addPosts, which getAddPosts exposes.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetPostsBetweenResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetPostsBetweenTask extends JsonHttpTask {
	public final static String TYPE = GetPostsBetweenTask.class.getSimpleName();
	
	/**
	 * All three values start at -10000. Only topicId is given that value as setParams' default
	 * argument in build.
	 */
	protected long topicId = -10000;
	protected long upOffset = -10000;
	protected long downOffset = -10000;
	
	protected GetPostsBetweenResp resp;
	protected List addPosts;
	
	/**
	 * 话题id
	 */
	public long getTopicId() {
		return topicId;
	}
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	
	/**
	 * 返回跟贴id的后端，不包含
	 */
	public long getUpOffset() {
		return upOffset;
	}
	public void setUpOffset(long upOffset) {
		this.upOffset = upOffset;
	}
	
	/**
	 * 返回跟贴id的前端，不包含
	 */
	public long getDownOffset() {
		return downOffset;
	}
	public void setDownOffset(long downOffset) {
		this.downOffset = downOffset;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id holds only the topic id, so two ranges of the same topic share it. getFeature
		// tells them apart.
		return TYPE+topicId;
	}
	
	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetPostsBetweenResp();
		// ftResp is assigned before parsing, so it refers to resp even if toStruct throws.
		ftResp = resp;
		resp.toStruct(json);
	}
	
	/**
	 * 返回添加的跟贴，用于回调
	 */
	public List getAddPosts() {
		return addPosts;
	}
	
	/**
	 * 创建请求
	 */
	@Override
	protected JSONHttpReq build(TokenPlusBean tokenpb) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.TribeUrl.getPostsBetween(), false);
		
		sign(req, tokenpb);
		
		req.setParams("topic_id", topicId, -10000L);
		// The two offsets use the two-argument setParams overload, with no -10000 default
		// argument, unlike topic_id.
		req.setParams("up_offset", upOffset);
		req.setParams("down_offset", downOffset);
		
		return req;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// downOffset comes before upOffset: topic 9 with down 100 and up 200 gives
		// "getPostsBetween:9:100:200".
		return String.format("getPostsBetween:%d:%d:%d", topicId, downOffset, upOffset);
	}
	
}
