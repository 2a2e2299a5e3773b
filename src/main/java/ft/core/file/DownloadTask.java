/*
 * Holds one queued download: URL, destination, temp file and the callbacks to notify. The worker
 * thread calls run. It completes at once if the destination exists, runs only from status 0 and
 * sets it to 1, then signs the URL with the token and passes a DownloadHttpReq to the HTTP
 * manager. The request carries this task as its tag.
 */
package ft.core.file;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.common.HttpTask;

import java.io.File;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.helper.FileHelper;
import wv.common.http.HttpMgr;
import wv.common.http.HttpReq.IHttpReqCallback;

public class DownloadTask extends HttpTask{
	protected String url;
	protected File   dst;
	protected File   temp;
	protected long  length;
	protected long  process;
	protected long  fileId;
	/**
	 * Head of the callback chain; registerTask adds any later listeners behind it.
	 */
	protected DownloadCallback callback;
	
	public DownloadTask(long fileId) {
		super();
		this.fileId = fileId;
	}
	
	public long getLength() {
		return length;
	}

	public long getProcess() {
		return process;
	}

	public File getTemp() {
		return temp;
	}

	public File getDst() {
		return dst;
	}
	

	@Override
	protected void setTaskStatus(int taskStatus) {
		super.setTaskStatus(taskStatus);
	}


	@SuppressLint("DefaultLocale")
	protected void run(TokenPlusBean token,HttpMgr httpMgr,IHttpReqCallback cb){
		// Checked again here because the file may have appeared while the task was queued; the
		// callbacks get the result and no request is made.
		if(dst.exists()){	
			this.taskStatus=-10;
			if(callback!=null){
				callback.result(DownloadTask.this, dst);
			}
			return;
		}
		
		// A task that is not queued, such as one already started or marked -1, is skipped without
		// any callback.
		if(this.taskStatus!=0){
			return;
		}
		taskStatus=1;
		int time = DateHelper.curUtime();
		// The MD5 covers fileId, the token secret and the time joined with "&"; for fileId 42 and
		// time 1000 the input is "42&<secret>&1000", and the same time is sent as unittime.
		String sign = Md5Coder.md5Str(String.format("%d&%s&%d",fileId,token.getSecret(),time));
		String httpUrl = String.format("%s?token_id=%d&sign=%s&unittime=%d",url,token.getTokenId(),sign,time);
		
		ALog.log("download url", httpUrl);
		
		FileHelper.checkCreateFile(temp);
		// The request writes into temp and, on success, moves that file to dst.
		httpReq = new DownloadHttpReq(httpUrl,true,temp,dst);
		httpReq.setCallback(cb);
		httpReq.setTag(DownloadTask.this);
		httpMgr.request(httpReq);
	}

}
