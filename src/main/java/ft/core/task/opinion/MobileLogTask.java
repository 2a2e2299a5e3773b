/*
 * Sends a log text with the mobile and mobileSys strings. Callers set the three values, build puts
 * them in an unsigned request, and setResp parses the reply into an OpinionResp. No token data is
 * read, so the request is the same whether or not tpb is null.
 */
package ft.core.task.opinion;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.OpinionUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.opinion.OpinionResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class MobileLogTask extends JsonHttpTask {
	public final static String TYPE = MobileLogTask.class.getSimpleName();
	
	protected OpinionResp resp;
	
	protected String content;
	protected String mobile;
	protected String mobileSys;
	/**
	 * Captured once at construction, so getId returns the same value on every call for this task.
	 */
	protected final long hashcode = DateHelper.curNTime();
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobileSys() {
		return mobileSys;
	}
	public void setMobileSys(String mobileSys) {
		this.mobileSys = mobileSys;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}
	@Override
	public String getId() {
		return TYPE + this.hashcode;
	}
	@Override
	protected void setResp(JSONObject json) throws JSONException {
		ftResp = resp = new OpinionResp();
		resp.toStruct(json);
	}
	@Override
	protected JSONHttpReq build(TokenPlusBean tpb) {

		JSONHttpReq req = new JSONHttpReq( OpinionUrl.mobileLog(), false );
		req.setParams("mobile", mobile);
		req.setParams("mobile_sys", mobileSys);
		req.setParams("content", content);
		return req;
	}
	@Override
	protected String getFeature() {
		return null;
	}
}
