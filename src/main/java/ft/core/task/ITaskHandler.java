/*
 * Receives task lifecycle events. Uploads report start, progress and finish per file id, and each
 * task ends in a result, build error, interrupt or error.
 */
package ft.core.task;

import wv.common.http.DataBuildException;

public interface ITaskHandler {
	public void onStartUploadFile(JsonHttpTask task,String id,long count);
	public void onProcessUploadFile(JsonHttpTask task,String id,long count,long total);
	public void onFinishUploadFile(JsonHttpTask task,String id);
	
	public void onResult(JsonHttpTask task);
	public void onBuildError(JsonHttpTask task,DataBuildException e);
	public void onInterrupt(JsonHttpTask task);
	public void onError(JsonHttpTask task,Exception e);
}
