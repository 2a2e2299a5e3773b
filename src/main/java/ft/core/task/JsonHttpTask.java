/*
 * Base for tasks that each send one signed JSON HTTP request. Subclasses build the request, supply
 * the feature string used in signing, and parse the response into ftResp through setResp. run
 * starts the request only from status 0. It tags the request with the task so the callback can
 * find the task again.
 */
package ft.core.task;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpTask;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.HttpMgr;
import wv.common.http.HttpReq;
import wv.common.http.HttpReq.IHttpReqCallback;
import wv.common.http.JSONHttpReq;

/**
 * 以json格式为主的任务
 *
 */
public abstract class JsonHttpTask extends HttpTask{
	public static final int NULL_INT = -10000;
	protected FtResp ftResp = null;
	
	protected abstract HttpReq build(TokenPlusBean token);
	protected abstract void setResp(JSONObject data) throws JSONException;
	
	protected abstract String getFeature();
	
	public abstract String getId();
	public abstract String getType();
	
	@Override
	protected void setTaskStatus(int status) {
		this.taskStatus = status;
	}
	
	protected void run(TokenPlusBean token,HttpMgr httpMgr,IHttpReqCallback callback){
		// Moving to 1 before building means a second run call on the same task sends nothing.
		if(taskStatus==0){
			taskStatus = 1;
			httpReq = build(token);
			
			httpReq.setTag(this);
			httpReq.setCallback(callback);
			
			httpMgr.request(httpReq);
		}
	}
	
	@SuppressLint("DefaultLocale")
	protected void sign(JSONHttpReq req, TokenPlusBean token) {
		int u = DateHelper.curUtime();
		sign(req, token, u);
	}
	
	@SuppressLint("DefaultLocale")
	protected void sign(JSONHttpReq req, TokenPlusBean token, int u) {
		req.setParams("unittime", u);
		req.setParams("token_id", token.getTokenId());
		// Sign is the MD5 of feature, secret and time joined by "&"; for feature "a" at time 1000
		// it hashes "a&<secret>&1000".
		req.setParams("sign", Md5Coder.md5Str(String.format("%s&%s&%d", getFeature(), token.getSecret(), u)));
	}
	
	/**
	 * Before any response is parsed, status is 0 and the message is "network error".
	 */
	public final int getRespStatus(){
		return ftResp==null ? 0 : ftResp.getStatus();
	}
	
	public final String getRespMsg(){
		return ftResp==null ? "网络异常" : ftResp.getMsg();
	}
}
