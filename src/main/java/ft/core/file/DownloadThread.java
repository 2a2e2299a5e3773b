/*
 * Worker loop that drains DownloadModel's queue one task at a time while isRun holds. It pops
 * under the queue lock; on an empty queue it waits on that lock for up to two minutes or until
 * registerTask notifies it, and raises isWaiting while it waits. run only issues the HTTP request,
 * so the loop goes on to the next task without waiting for a download to finish.
 */
package ft.core.file;

import android.util.Log;

import ft.common.ALog;

import wv.common.unit.HR;
import wv.common.unit.WorkerThread;

public class DownloadThread extends WorkerThread{

	private DownloadModel downloadModel;
	
	public DownloadThread(DownloadModel downloadModel) {
		super();
		// A daemon thread does not keep the process alive.
		this.setDaemon(true);
		this.downloadModel = downloadModel;
	}

	@Override
	public void run() {
		HR hr=new HR();
        try {
        	ALog.log("DownloadThread", "start");
        	while(isRun){		
    			hr.obj=null;hr.status=0;
                synchronized (downloadModel.tasks) {
            		downloadModel.popTask(hr);
                }
                Log.e("DownloadThread", "getTask");
                
                if(hr.status != 1){
                	// Status 0, a popped task that was no longer queued, skips the wait and goes
                	// straight to the next pop.
                	if(hr.status==-1){
                		isWaiting=true;
                        synchronized (downloadModel.tasks) {
                        	// 60*2*1000 ms is 120 s; after a timeout the loop simply polls the
                        	// queue again.
                        	downloadModel.tasks.wait(60*2*1000);
                        }
                        isWaiting=false;
                        continue;
                	}
                }else{
                	// A failure while starting marks the task -2 and reports error to its
                	// callbacks, so a synchronous waiter wakes up with null.
                	try{
                		((DownloadTask)hr.obj).run(downloadModel.token,downloadModel.httpMgr,downloadModel.reqHandler);
                	}catch(Exception e){
                		((DownloadTask)hr.obj).setTaskStatus(-2);
                		if(((DownloadTask)hr.obj).callback!=null){
                			((DownloadTask)hr.obj).callback.error((DownloadTask)hr.obj, e);
                		}
                	}
                
                }
        	}
        } catch (InterruptedException e) {
				// An interrupt during the wait ends the loop, and with it the thread.
				e.printStackTrace();
		}
	}
}
