/*
 * Queues file downloads and runs them through one DownloadThread. The async methods build a
 * DownloadTask with URL, destination and temp file and pass it to registerTask. registerTask
 * completes at once if the file is on disk, merges a request for a URL already queued, and
 * otherwise appends the task and wakes the idle worker. tasks is both the queue and the lock that
 * the worker and the callers share. The sync methods wrap the async ones with a callback and block
 * until it finishes. Call init before downloading and destory to stop.
 */
package ft.core.file;

import ft.bean.file.ImageBean.ImageType;
import ft.bean.user.TokenPlusBean;
import ft.common.ALog;

import java.io.File;

import wv.common.http.DataBuildException;
import wv.common.http.HttpMgr;
import wv.common.list.DequeMap;
import wv.common.unit.HR;

public class DownloadModel {
    /**
     * Created in the constructor but not started until init, so tasks queued earlier wait until
     * then.
     */
    protected DownloadThread worker;
	/**
	 * Keyed by URL, which makes each URL appear at most once in the queue.
	 */
	protected DequeMap       tasks;
	protected HttpMgr        httpMgr;
	protected TokenPlusBean  token;
	protected DownloadReqCallback      reqHandler;
	protected FtFileCenter fileCenter;
	
	public DownloadModel(FtFileCenter fileCenter){
		this.worker          = new DownloadThread(this);
		this.tasks           = new DequeMap();
		this.reqHandler      = new DownloadReqCallback();
		this.fileCenter        = fileCenter;
	}
	
	/**
	 * httpMgr and token must be set before the worker starts, because the worker reads both when
	 * it runs a task.
	 */
	protected void init(HttpMgr httpMgr,TokenPlusBean token){
		this.httpMgr        = httpMgr;
		this.token          = token;
		this.worker.start();
	}
	
	protected void destory(){
		this.worker.destory();
		this.tasks.clear();
	}
	
	/**
	 * Only a task still queued (status 0) can be moved or dropped; a running or finished task is
	 * left as it is. A dropped task is marked interrupted (-1) and its callbacks hear it, so a
	 * synchronous waiter returns null.
	 */
	public void toTop(DownloadTask task){
		if(task.getTaskStatus()==0){
			synchronized (tasks) {
				// Moving the entry to the head makes it the next task popTask returns.
				tasks.moveToFirst(task.url);
			}
		}
	}
	
	public void remove(DownloadTask task){
		if(task.getTaskStatus()==0){
			synchronized (tasks) {
				tasks.remove(task.url);
			}
			task.setTaskStatus(-1);
			if(task.callback!=null)
				task.callback.interrupt(task);
		}
	}
	
	/**
	 * Blocks until a terminal hook sets isFinish. The flag is rechecked at least every 5 seconds,
	 * so a notify sent before the wait starts delays the return by at most that long. Returns null
	 * on error or interrupt, because only onResult sets the result.
	 */
	private File synWait(SynDownloadCallback dc){
		File ret = null;
		try{
			while(!dc.isFinish){
				synchronized (dc) {
				dc.wait(5000);
				}
			}
		}catch(InterruptedException e){
			e.printStackTrace();
		}
		ret = dc.result;
		return ret;
	}
	
	/**
	 * Blocks the calling thread. If the file is already on disk the callback fires inside
	 * registerTask, so isFinish is already true and no wait happens.
	 */
	public File synDownloadEmoji(long userId,long fileId){
		SynDownloadCallback dc = new SynDownloadCallback();
		asynDownloadEmoji(userId, fileId, dc);
		return synWait(dc);
	}
	
	public File synDownloadChatImage(long talkId,String chatKey,ImageType type){
		SynDownloadCallback dc = new SynDownloadCallback();
		asynDownloadChatImage(talkId, chatKey, type, dc);
		return synWait(dc);
	}
	
	public File synDownloadChatAudio(long talkId,String chatKey){
		SynDownloadCallback dc = new SynDownloadCallback();
		asynDownloadChatAudio(talkId, chatKey, dc);
		return synWait(dc);
	}
	
	public File synDownloadChatVedioCover(long talkId,String chatKey){
		SynDownloadCallback dc = new SynDownloadCallback();
		asynDownloadChatVedioCover(talkId, chatKey, dc);
		return synWait(dc);
	}
	
	
	/**
	 * The temp file sits in the temp folder and is named after the destination plus ".temp", for
	 * example name "a.png" gives "a.png.temp".
	 */
	public DownloadTask asynDownloadEmoji(long userId,long fileId,DownloadCallback dc){
		DownloadTask task = new DownloadTask(fileId);
		task.url          = fileCenter.buildEmojiUrl(fileId);
		task.dst          = fileCenter.getEmojiFile(userId, fileId);
		task.temp         = new File(fileCenter.tempFolder,task.dst.getName()+".temp");
		return registerTask(task,dc);
	}
	
	public DownloadTask asynDownloadChatImage(long talkId,String chatKey,ImageType type,DownloadCallback dc){
		// The talk id fills the task's fileId slot, which DownloadTask uses when it signs the URL.
		DownloadTask task = new DownloadTask(talkId);
		task.url          = fileCenter.buildImageUrl(talkId, type);
		task.dst          = fileCenter.getChatImageFile(chatKey, type);
		task.temp         = new File(fileCenter.tempFolder,task.dst.getName()+".temp");
		return registerTask(task,dc);
	}
	
	public DownloadTask asynDownloadChatAudio(long talkId,String chatKey,DownloadCallback dc){
		DownloadTask task = new DownloadTask(talkId);
		task.url          = fileCenter.buildAudioUrl(talkId);
		task.dst          = fileCenter.getChatAudioFile(chatKey);
		task.temp         = new File(fileCenter.tempFolder,task.dst.getName()+".temp");
		return registerTask(task,dc);
	}
	
	public DownloadTask asynDownloadChatVedioCover(long talkId,String chatKey,DownloadCallback dc){
		DownloadTask task = new DownloadTask(talkId);
		task.url          = fileCenter.buildImageUrl(talkId, ImageType.SOURCE);
		task.dst          = fileCenter.getChatVedioFile(chatKey,true);
		// Unlike the other downloads, this temp file is placed in the chat video folder rather
		// than the temp folder.
		task.temp         = new File(fileCenter.chatVedioFolder,task.dst.getName()+".temp");
		return registerTask(task,dc);
	}
	
	
	/**
	 * Returns the task that actually represents the download. That can be an earlier queued task
	 * for the same URL, in which case the newly built task is thrown away.
	 */
	protected DownloadTask registerTask(DownloadTask task,DownloadCallback dc){
		if(task.dst.exists()){
			// -10 marks a file already present; dc hears the result at once on the caller's thread
			// and nothing is queued.
			task.setTaskStatus(-10);
			if(dc!=null)
				dc.result(task, task.dst);
		}else{
			synchronized (tasks) {
				DownloadTask exits = (DownloadTask) tasks.getValue(task.url);
				if(exits==null){
					task.setTaskStatus(0);
					task.callback=dc;
					tasks.putLast(task.url,task);
				}else{
					// A duplicate request joins the queued task, and dc is chained onto that
					// task's callbacks.
					task=exits;
				}
				// For a new task callback already equals dc, so add returns at once and nothing is
				// chained twice.
				if(task.callback==null){
					task.callback=dc;
				}else{
					if(dc!=null)
						task.callback.add(dc);
				}
				if(worker.isWaiting()){
					// Wakes the worker from its idle wait on the tasks monitor; notify is legal
					// here because this block holds that monitor.
					tasks.notify();
				}
			}
		}
		
		return task;
	}
	
	// status: 1 = task ready, 0 = popped task not waiting, -1 = queue empty
	protected  void popTask(HR hr) {
  
        // Not synchronized itself: the caller must hold the tasks lock. A popped task whose status
        // is no longer 0 is dropped without any callback.
        if (tasks.size() > 0) {
			DownloadTask task = (DownloadTask) tasks.popFirst().getValue();
			if(task.getTaskStatus()==0){
				hr.obj = task;
				hr.status = 1;
			}else{
				hr.status = 0;
			}
        } else {
        	hr.status = -1;
        }
    }

	/**
	 * Only logs the result and failures of emoji downloads; progress and interrupt are ignored.
	 */
	public static class DownloadEmojiCallback extends DownloadCallback{

		protected DownloadEmojiCallback(){}
		
		@Override
		public void onReadStart(DownloadTask task,long length) {
		}

		@Override
		public void onReadProcess(DownloadTask task,long length, long process) {
		}

		@Override
		public void onResult(DownloadTask task,File dst) {
			ALog.log("downloadEmoji","success:"+task.url);

		}

		@Override
		public void onBuildError(DownloadTask task,DataBuildException e) {
			ALog.log("downloadEmoji","buildError:"+task.url,e);
		}

		@Override
		public void onInterrupt(DownloadTask task) {
		}

		@Override
		public void onError(DownloadTask task,Exception e) {
			ALog.log("downloadEmoji","error:"+task.url,e);
		}

	}

	/**
	 * Bridges the async callbacks to synWait. Every terminal hook sets isFinish and then calls
	 * notifyAll, but only onResult stores a file.
	 */
	public static class SynDownloadCallback extends DownloadCallback{
		
		protected boolean isFinish = false;
		protected File result = null;
		
		protected SynDownloadCallback(){}

		
		@Override
		public void onReadStart(DownloadTask task,long length) {
			ALog.log("onReadStart", "length:" + length);
		}

		@Override
		public void onReadProcess(DownloadTask task,long length, long process) {
			ALog.log("onReadProcess", "" + length + "/" + process);
		}

		@Override
		public void onResult(DownloadTask task,File dst) {
			// Both fields are set before notifyAll so a woken waiter sees the final values.
			this.isFinish = true;
			this.result = dst;

			ALog.log("onResult", task.url);
			
			synchronized (this) {
				notifyAll();
			}
		}

		@Override
		public void onBuildError(DownloadTask task,DataBuildException e) {
			ALog.log("download onBuildError", e.toString(), e);
			
			this.isFinish = true;
			synchronized (this) {
				notifyAll();
			}
		}

		@Override
		public void onInterrupt(DownloadTask task) {
			this.isFinish = true;
			ALog.log("download onInterrupt", task.url);

			synchronized (this) {
				notifyAll();
			}
		}

		@Override
		public void onError(DownloadTask task,Exception e) {
			this.isFinish = true;
			ALog.log("download error", e.toString(), e);
			
			synchronized (this) {
				notifyAll();
			}
		}

	}
}
