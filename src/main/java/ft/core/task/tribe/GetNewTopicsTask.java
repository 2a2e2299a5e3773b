/*
 * Builds a request to the tribe new-topics endpoint for one tribe's topics newer than an exclusive
 * time offset, with a flag asking for tribe info. Callers fill the parameters through the setters.
 * build signs the request and attaches them, and setResp parses the JSON reply into resp. The
 * matching callback then fills adds, updates and removes for the getters.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetNewTopicsResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetNewTopicsTask extends JsonHttpTask {
	public final static String TYPE = GetNewTopicsTask.class.getSimpleName();
	
	/**
	 * The three parameters start at -10000, the same value build gives setParams as its default
	 * argument.
	 */
	protected long tribeId = -10000;
	protected long offset = -10000;
	protected int needTribe = -10000;
	
	/**
	 * The response is shared with the callback, which reads it directly through package access.
	 */
	protected GetNewTopicsResp resp;
	protected List adds;
	protected List updates;
	protected List removes;
	
	/**
	 * 部落id
	 */
	public long getTribeId() {
		return tribeId;
	}
	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}
	
	/**
	 * 返回新话题时间的起点，不包含
	 */
	public long getOffset() {
		return offset;
	}
	public void setOffset(long offset) {
		this.offset = offset;
	}
	
	/**
	 * 是否需要返回部落信息
	 */
	public int getNeedTribe() {
		return needTribe;
	}
	public void setNeedTribe(int needTribe) {
		this.needTribe = needTribe;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

	/**
	 * The id uses only the tribe id, so requests for one tribe with different offsets share it.
	 * getFeature also includes the offset.
	 */
	@Override
	public String getId() {
		return TYPE+tribeId;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		// The inherited ftResp field is assigned before parsing, so it points at resp even if
		// toStruct throws.
		resp = new GetNewTopicsResp();
		ftResp = resp;
		resp.toStruct(json);
	}
	
	/**
	 * 返回新添加的话题，用于回调
	 */
	public List getAdds() {
		return adds;
	}
	
	/**
	 * 返回更新的话题，用于回调
	 */
	public List getUpdates() {
		return updates;
	}
	
	/**
	 * 返回删除的话题，用于回调
	 */
	public List getRemoves() {
		return removes;
	}
	
	/**
	 * 创建请求
	 */
	@Override
	protected JSONHttpReq build(TokenPlusBean tokenpb) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.TribeUrl.getNewTopics(), false);
		
		sign(req, tokenpb);
		
		req.setParams("tribe_id", tribeId, -10000L);
		req.setParams("offset", offset, -10000L);
		req.setParams("need", needTribe, -10000);
		
		return req;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// Example: tribe 7 with offset 1000 gives "getNewTopics:7:1000". needTribe does not appear
		// in it.
		return String.format("getNewTopics:%d:%d", tribeId, offset);
	}
	
}
