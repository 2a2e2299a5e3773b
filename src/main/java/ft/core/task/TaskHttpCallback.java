/*
 * Bridges HttpMgr request callbacks to the task center's ITaskHandler. Each callback recovers the
 * JsonHttpTask from the request tag set in JsonHttpTask.run, sets the task's final status and
 * forwards the event. The statuses are -10 on result, -1 on interrupt, and -2 on a build error or
 * error. Upload events pass through unchanged, while connect and read events are ignored.
 */
package ft.core.task;

import ft.common.ALog;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.DataBuildException;
import wv.common.http.HttpReq;
import wv.common.http.HttpReq.IHttpReqCallback;
import wv.common.http.HttpResp;

/**
 * 任务中心处理json数据并封装
 *
 */
class TaskHttpCallback implements IHttpReqCallback{
	private FtTaskCenter taskCenter;
	
	public TaskHttpCallback(FtTaskCenter taskCenter) {
		this.taskCenter = taskCenter;
	}

	@Override
	public void onConn(HttpReq req) {
		
	}
	
	@Override
	public void onStartUpload(HttpReq req,String id,long count) {
		JsonHttpTask task = (JsonHttpTask) req.getTag();
		taskCenter.tastCallback.onStartUploadFile(task, id, count);
	}

	@Override
	public void onUploadProcess(HttpReq req,String id,long count,long total){
		JsonHttpTask task = (JsonHttpTask) req.getTag();
		taskCenter.tastCallback.onProcessUploadFile(task, id, count,total);
	}
	
	@Override
	public void onFinishUpload(HttpReq req,String id) {
		JsonHttpTask task = (JsonHttpTask) req.getTag();
		taskCenter.tastCallback.onFinishUploadFile(task, id);
	}
	
	@Override
	public void onReadStart(HttpReq req, long length) {
		
	}

	@Override
	public void onReadProcess(HttpReq req, long count, long total) {
		
	}
	
	@Override
	public void onResult(HttpReq req,HttpResp resp) {
		JsonHttpTask task = (JsonHttpTask) req.getTag();
		// Set to -10 before parsing, so the task counts as finished even if setResp throws and a
		// build error is reported.
		task.setTaskStatus(-10);
		
		ALog.log("HttpRespHandler", "onResult");
		try {
			ALog.log("HttpRespHandler", ((JSONObject)resp.getResult()).toString());
			task.setResp((JSONObject)resp.getResult());
			taskCenter.tastCallback.onResult(task);
		} catch (JSONException e) {
			e.printStackTrace();
			// The JSONException is wrapped in DataBuildException, so handlers see one build-error
			// type whether the HTTP layer or setResp failed.
			taskCenter.tastCallback.onBuildError(task, new DataBuildException(e));
		}
	}
	
	@Override
	public void onBuildError(HttpReq req, DataBuildException e) {
		JsonHttpTask task = (JsonHttpTask) req.getTag();
		task.setTaskStatus(-2);
		taskCenter.tastCallback.onBuildError(task, e);
	}
	
	@Override
	public void onInterrupt(HttpReq req) {
		ALog.log("HttpRespHandler", "onInterrupt");
		JsonHttpTask task = (JsonHttpTask) req.getTag();
		task.setTaskStatus(-1);
		taskCenter.tastCallback.onInterrupt(task);
	}
	
	@Override
	public void onError(HttpReq req,Exception e) {
		ALog.log("HttpRespHandler", e.toString(), e);
		JsonHttpTask task = (JsonHttpTask) req.getTag();
		// Marked -2 like a start failure in the worker, so both paths look the same to handlers.
		task.setTaskStatus(-2);
		taskCenter.tastCallback.onError(task, e);
	}
}
