/*
 * Loop body run by the task center's worker threads. Each run pops one task from the center's
 * queue under its lock and starts that task's HTTP request. When the device is offline, the run
 * pauses before returning.
 */
package ft.core.task;

import ft.common.ALog;

import java.util.concurrent.TimeUnit;

import wv.common.thread.WorkerMgr$WorkerRunnable;
import wv.common.unit.HR;

public class FtTaskCenter$WorkerRunnableImpl implements WorkerMgr$WorkerRunnable{
		final FtTaskCenter taskCenter;
		
		public FtTaskCenter$WorkerRunnableImpl(FtTaskCenter taskCenter){
			this.taskCenter = taskCenter;
		}

		@Override
		public boolean run() throws InterruptedException {
			// Starts at -1; popCurTask overwrites status with -1 for an empty queue, 0 for a
			// dropped task, or 1 with the task in obj.
			HR hr = new HR(-1, null);
			taskCenter.lock.lock();
			taskCenter.popCurTask(hr);
			taskCenter.lock.unlock();
			// An empty queue returns false; a popped task that was not pending returns true
			// without running anything.
			if(hr.status==-1){
				return false;
			}else if(hr.status==0){
				return true;
			}
			
			try{
				ALog.log("TaskThread","run task");
				((JsonHttpTask)hr.obj).run(taskCenter.token, taskCenter.httpMgr, taskCenter.reqHandler);
			}catch(Exception e){
				((JsonHttpTask)hr.obj).setTaskStatus(-2);
				// A task that throws while starting is marked -2 and reported as an error, so the
				// worker keeps running.
				taskCenter.tastCallback.onError((JsonHttpTask)hr.obj, e);
			}
			// Offline, the thread waits up to 15 seconds, or until the condition is signalled,
			// before taking the next task.
			if(!taskCenter.networkHandler.hasNetwork()){
				taskCenter.lock.lock();
				try{
					taskCenter.condition.await(15000L, TimeUnit.MILLISECONDS);
				}finally{
					taskCenter.lock.unlock();
				}
			}
			return true;
		}
	}
