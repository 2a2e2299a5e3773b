/*
 * Receives the events of an HTTP download and passes them on to the DownloadTask that was attached
 * to the request as its tag. It keeps the task's length, progress and status up to date, then
 * calls the task's own callback if one is set. Connection and upload events are ignored.
 */
package ft.core.file;

import java.io.File;

import wv.common.http.DataBuildException;
import wv.common.http.HttpReq;
import wv.common.http.HttpReq.IHttpReqCallback;
import wv.common.http.HttpResp;

//异步请求回调
class DownloadReqCallback implements IHttpReqCallback {

	public DownloadReqCallback() {
	}

	@Override
	public void onConn(HttpReq req) {
	}
	@Override
	public void onStartUpload(HttpReq req, String filePath, long contentLen) {
	}
	@Override
	public void onUploadProcess(HttpReq req, String filePath, long process,
			long contentLen) {
	}
	@Override
	public void onFinishUpload(HttpReq req, String filePath) {
	}
	
	@Override
	public void onReadStart(HttpReq req, long resContentLen) {
		// Precondition: the request tag must be a DownloadTask, or this cast throws. The same
		// holds for every handler below.
		DownloadTask downloadTask = (DownloadTask)req.getTag();
		downloadTask.length = resContentLen;
		// Progress restarts at zero whenever a read begins, so a repeated read does not carry over
		// an old count.
		downloadTask.process = 0;
		if(downloadTask.callback != null) {
			downloadTask.callback.readStart(downloadTask, resContentLen);
		}
	}

	@Override
	public void onReadProcess(HttpReq req, long process, long contentLen) {
		DownloadTask downloadTask = (DownloadTask)req.getTag();
		downloadTask.process = process;
		if(downloadTask.callback != null) {
			downloadTask.callback.readProcess(downloadTask, process, contentLen);
		}
	}
	
	@Override
	public void onResult(HttpReq req, HttpResp resp) {
		DownloadTask downloadTask = (DownloadTask)req.getTag();
		// Progress is set to the total length so that a finished task reads as complete, even if
		// the last progress event came before the end.
		downloadTask.process = downloadTask.length;
		downloadTask.setTaskStatus(-10);
		if(downloadTask.callback != null) {
			// The response result is expected to be the downloaded File.
			downloadTask.callback.result(downloadTask, (File)resp.getResult());
		}
	}
	
	@Override
	public void onBuildError(HttpReq req, DataBuildException e) {
		DownloadTask downloadTask = (DownloadTask)req.getTag();
		downloadTask.setTaskStatus(-2);//异常
		if(downloadTask.callback != null) {
			downloadTask.callback.buildError(downloadTask, e);
		}
	}

	@Override
	public void onInterrupt(HttpReq req) {
		DownloadTask downloadTask = (DownloadTask)req.getTag();
		downloadTask.setTaskStatus(-1);//中断
		if(downloadTask.callback != null) {
			downloadTask.callback.interrupt(downloadTask);
		}
	}
	@Override
	public void onError(HttpReq req, Exception e) {
		DownloadTask downloadTask = (DownloadTask)req.getTag();
		downloadTask.setTaskStatus(-2);//异常
		if(downloadTask.callback != null) {
			downloadTask.callback.error(downloadTask, e);
		}
	}
	
}
