/*
 * Builds a request to the tribe topics endpoint for up to num topics of one tribe before an
 * exclusive time offset. Callers set the tribe, offset and count. build signs the request and
 * attaches them, and setResp parses the reply into resp. The matching callback fills adds with
 * older topics for getAdds.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetTopicsResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class GetTopicsTask extends JsonHttpTask {
	public final static String TYPE = GetTopicsTask.class.getSimpleName();
	
	/**
	 * Each starts at -10000, the default argument build gives setParams.
	 */
	protected long tribeId = -10000;
	protected long offset = -10000;
	protected int num = -10000;
	
	protected GetTopicsResp resp;
	protected List adds;
	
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
	 * 返回话题时间的起点，不包含
	 */
	public long getOffset() {
		return offset;
	}
	public void setOffset(long offset) {
		// An offset of 0 becomes the current time from DateHelper, so the callback's createtime <
		// offset check accepts topics created before now. Any other value, including a negative
		// one, is kept.
		this.offset = offset==0 ? DateHelper.curTime() : offset;
	}
	
	/**
	 * 返回话题数量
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
		// The id holds only the tribe id, while getFeature also includes the offset.
		return TYPE+tribeId;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetTopicsResp();
		ftResp = resp;
		resp.toStruct(json);
	}
	
	/**
	 * 返回历史话题，用于回调
	 */
	public List getAdds() {
		return adds;
	}
	
	/**
	 * 创建请求
	 */
	@Override
	protected JSONHttpReq build(TokenPlusBean tokenpb) {
		JSONHttpReq req = new JSONHttpReq(HttpApiUrl.TribeUrl.getTopics(), false);
		
		sign(req, tokenpb);
		
		req.setParams("tribe_id", tribeId, -10000L);
		req.setParams("offset", offset, -10000L);
		req.setParams("num", num, -10000);
		
		return req;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// num is left out, e.g. tribe 7 with offset 1000 gives "getTopics:7:1000".
		return String.format("getTopics:%d:%d", tribeId, offset);
	}
	
}
