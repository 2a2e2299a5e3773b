/*
 * Builds a request to the tribe praises endpoint for one topic's praises after an exclusive id
 * offset. Callers set the topic and offset. build signs the request and attaches them, and setResp
 * parses the reply into resp. The matching callback fills addPraises and removePraises for the
 * getters.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetPraisesResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetPraisesTask extends JsonHttpTask {
	public final static String TYPE = GetPraisesTask.class.getSimpleName();
	
	/**
	 * Both start at -10000, the value build gives setParams as its default argument.
	 */
	protected long topicId = -10000;
	protected long offset = -10000;
	
	protected GetPraisesResp resp;
	protected List addPraises;
	protected List removePraises;
	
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
	 * 返回赞id的起点，不包含
	 */
	public long getOffset() {
		return offset;
	}
	public void setOffset(long offset) {
		this.offset = offset;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id holds only the topic id, so praise requests for one topic share it whatever the
		// offset.
		return TYPE+topicId;
	}
	
	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetPraisesResp();
		// ftResp refers to resp before parsing, even if toStruct then throws.
		ftResp = resp;
		resp.toStruct(json);
	}
	
	/**
	 * 返回添加的赞，用于回调
	 */
	public List getAddPraises() {
		return addPraises;
	}
	
	/**
	 * 返回删除的赞，用于回调
	 */
	public List getRemovePraises() {
		return removePraises;
	}
	
	/**
	 * 创建请求
	 */
	@Override
	protected JSONHttpReq build(TokenPlusBean tokenpb) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.TribeUrl.getPraises(), false);
		
		sign(req, tokenpb);
		
		req.setParams("topic_id", topicId, -10000L);
		req.setParams("offset", offset, -10000L);
		
		return req;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// Example: topic 9 with offset 50 gives "getPraises:9:50".
		return String.format("getPraises:%d:%d", topicId, offset);
	}
	
}
