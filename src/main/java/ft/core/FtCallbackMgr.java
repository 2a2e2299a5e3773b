/*
 * Routes task events to callbacks: system callbacks keyed by task type and client callbacks keyed
 * by task id. Upload progress goes only to the client callback. Result, error and build-error
 * events first remove the task from the center, then call the system callback before the client
 * one. Registering a second callback under a key chains it onto the existing one with add.
 */
package ft.core;

import ft.common.ALog;
import ft.core.task.ITaskHandler;
import ft.core.task.JsonHttpTask;

import java.util.HashMap;
import java.util.Map;

import wv.common.api.IDestory;
import wv.common.http.DataBuildException;

public class FtCallbackMgr implements ITaskHandler,IDestory{
	protected FtCenter center;
	protected Map callbackMap;
	protected Map sysCallbackMap;
	
	public FtCallbackMgr(FtCenter center){
		this.center = center;
		callbackMap = new HashMap();
		sysCallbackMap = new HashMap();
	}

	@Override
	public void destory() {
		sysCallbackMap.clear();
		callbackMap.clear();
	}
	
	public void addSysCallback(String type,TaskCallback callback){
		TaskCallback c=(TaskCallback)sysCallbackMap.get(type);
		if(c!=null){
			c.add(callback);
		}else{
			sysCallbackMap.put(type, callback);
		}
	}
	
	/**
	 * A null callback is ignored.
	 */
	public void addCallback(String id,TaskCallback callback){
		if(callback!=null){
			TaskCallback c=(TaskCallback)callbackMap.get(id);
			if(c!=null){
				c.add(callback);
			}else{
				callbackMap.put(id, callback);
			}
		}
	}
	
	/**
	 * Client callbacks are dropped only here; onResult and onError leave the entry in callbackMap.
	 */
	public void removeCallback(JsonHttpTask task){
		callbackMap.remove(task.getId());
	}

	/**
	 * Progress events look up the client callback by task id and do nothing when none is
	 * registered.
	 */
	@Override
	public void onStartUploadFile(JsonHttpTask task,String fileType, long totalBytes) {
		TaskCallback clientCallback = (TaskCallback)callbackMap.get(task.getId());
		if(clientCallback!=null){
			clientCallback.start(task,fileType, totalBytes);
		}
	}

	@Override
	public void onProcessUploadFile(JsonHttpTask task,String fileType, long currentBytes, long totalBytes) {
		TaskCallback clientCallback = (TaskCallback)callbackMap.get(task.getId());
		if(clientCallback!=null){
			clientCallback.upload(task,fileType, currentBytes, totalBytes);
		}
	}

	@Override
	public void onFinishUploadFile(JsonHttpTask task,String fileType) {
		TaskCallback clientCallback = (TaskCallback)callbackMap.get(task.getId());
		if(clientCallback!=null){
			clientCallback.finish(task,fileType);
		}
	}

	/**
	 * If either result call throws, both callbacks get error with that exception, even one whose
	 * result call already returned.
	 */
	@Override
	public void onResult(JsonHttpTask task) {
		ALog.log("FtCallbackMgr", "onResult");
		TaskCallback sysCallback = (TaskCallback)sysCallbackMap.get(task.getType());
		TaskCallback clientCallback = (TaskCallback)callbackMap.get(task.getId());
		center.removeTask(task);
		try {
			if (sysCallback != null) {
				sysCallback.result(task);
			}
			if (clientCallback != null) {
				clientCallback.result(task);
			}
		} catch (Exception e) {
			ALog.log("FtCallbackCenter result error", e.toString(), e);
			if (sysCallback != null) {
				sysCallback.error(task, e);
			}
			if (clientCallback != null) {
				clientCallback.error(task, e);
			}
		}
	}

	/**
	 * When the center reports that the task needs a resend, no callback is notified and the task
	 * is not removed.
	 */
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		if(center.errorNeedResend(task)){
			return;
		}
		ALog.log("FtCallbackCenter", "onError");
		TaskCallback clientCallback = (TaskCallback)callbackMap.get(task.getId());
		TaskCallback sysCallback = (TaskCallback)sysCallbackMap.get(task.getType());
		center.removeTask(task);
		if (sysCallback != null) {
			ALog.log("sysCallback", "error");
			sysCallback.error(task, e);
		}
		if (clientCallback != null) {
			ALog.log("clientCallback", "error");
			clientCallback.error(task, e);
		}
	}

	/**
	 * Only removes the task; no callback is told.
	 */
	@Override
	public void onInterrupt(JsonHttpTask task) {
		ALog.log("FtCallbackCenter", "onInterrupt");
		center.removeTask(task);
	}

	/**
	 * Same as onError but without the resend check.
	 */
	@Override
	public void onBuildError(JsonHttpTask task,DataBuildException e) {
		ALog.log("FtCallbackCenter", "onBuildError");
		TaskCallback clientCallback = (TaskCallback)callbackMap.get(task.getId());
		TaskCallback sysCallback = (TaskCallback)sysCallbackMap.get(task.getType());
		center.removeTask(task);
		if (sysCallback != null) {
			sysCallback.error(task, e);
		}
		if (clientCallback != null) {
			clientCallback.error(task, e);
		}
	}

}
