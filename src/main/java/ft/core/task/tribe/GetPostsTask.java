/*
 * Builds a request to the tribe posts endpoint for up to num posts of one topic after an exclusive
 * time offset. The setters fill the parameters before build signs the request and attaches them.
 * setResp parses the reply into resp, and the matching callback fills addPosts and removePosts for
 * the getters.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetPostsResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetPostsTask extends JsonHttpTask {
	public final static String TYPE = GetPostsTask.class.getSimpleName();
	
	/**
	 * Each starts at -10000, matching the default argument given to setParams in build.
	 */
	protected long topicId = -10000;
	protected long offset = -10000;
	protected int num = -10000;
	
	protected GetPostsResp resp;
	protected List addPosts;
	protected List removePosts;
	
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
	 * 返回跟贴时间的起点，不包含
	 */
	public long getOffset() {
		return offset;
	}
	public void setOffset(long offset) {
		this.offset = offset;
	}
	
	/**
	 * 返回跟贴的数量
	 */
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id depends only on the topic id, not on the offset or num.
		return TYPE+topicId;
	}
	
	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetPostsResp();
		// ftResp is set before toStruct runs, so it points at resp even if parsing throws.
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
	 * 返回删除的跟贴，用于回调
	 */
	public List getRemovePosts() {
		return removePosts;
	}
	
	/**
	 * 创建请求
	 */
	@Override
	protected JSONHttpReq build(TokenPlusBean tokenpb) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.TribeUrl.getPosts(), false);
		
		sign(req, tokenpb);
		
		req.setParams("topic_id", topicId, -10000L);
		req.setParams("offset", offset, -10000L);
		req.setParams("num", num, -10000);
		
		return req;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// num is not part of the feature string, so requests that differ only in num share it,
		// e.g. "getPosts:9:300".
		return String.format("getPosts:%d:%d", topicId, offset);
	}
	
}
