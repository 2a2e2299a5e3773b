/*
 * Queues JSON HTTP tasks by id and runs them on worker threads created in start(). registerTask
 * appends a task marked pending and wakes the workers. Each worker pops from the front through
 * popCurTask and runs the task with the shared token, HttpMgr and TaskHttpCallback, which passes
 * outcomes on to the ITaskHandler. start() must come before registerTask or removeTask, because it
 * creates the lock those methods use.
 */
package ft.core.task;

import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.core.FtCenter;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import wv.common.api.IDestory;
import wv.common.http.HttpMgr;
import wv.common.list.DequeMap;
import wv.common.thread.WorkerMgr;
import wv.common.unit.HR;

/**
 * 任务中心
 *
 */
public class FtTaskCenter implements IDestory{
	protected FtCenter.INetworkHandler networkHandler;
	HttpMgr httpMgr;
	protected TokenPlusBean token;
	
	protected WorkerMgr workerMgr;
	protected ReentrantLock lock = null;
	protected Condition condition = null;
	
	/**
	 * Ordered map from task id to task; workers take entries from the front, so tasks run in
	 * registration order.
	 */
	DequeMap curTaskQueue;
	
	protected TaskHttpCallback reqHandler;
	protected ITaskHandler tastCallback;
	
	public FtTaskCenter(HttpMgr httpMgr,FtCenter.INetworkHandler networkHandler,ITaskHandler tastCallback){
		this.networkHandler = networkHandler;
		this.httpMgr = httpMgr;
		
		this.curTaskQueue = new DequeMap();
				
		this.reqHandler = new TaskHttpCallback(this);
		this.tastCallback = tastCallback;
	}
	
	public void setToken(TokenPlusBean token) {
		this.token = token;
	}
	
	public void start() {
		ALog.log("task center", "start");
		lock = new ReentrantLock();
		condition = lock.newCondition();
		
		workerMgr = new WorkerMgr(
				2,2,
				2,
				Long.MAX_VALUE,
				new FtTaskCenter$WorkerRunnableImpl(this)
		);
	}
	
	@Override
	public void destory() {
		workerMgr.destory();
		
		networkHandler = null;
	}
	
	//提交当前任务
	public void registerTask(JsonHttpTask task){
		// Status 0 means pending; popTask hands out only tasks still at 0, and JsonHttpTask.run
		// only starts from 0.
		task.setTaskStatus(0);
		lock.lock();
		curTaskQueue.putLast(task.getId(), task);
		lock.unlock();
		workerMgr.wakeUp(false);
	}
	
	public JsonHttpTask getTask(String taskId) {
		return (JsonHttpTask) curTaskQueue.getValue(taskId);
	}
	
	/**
	 * Returns the removed task, or whatever the map gives for an unknown id.
	 */
	public JsonHttpTask removeTask(String taskId) {
		lock.lock();
		JsonHttpTask task = (JsonHttpTask) curTaskQueue.remove(taskId);
		lock.unlock();
		return task;
	}
	
	void popCurTask(HR hr){
		popTask(hr,curTaskQueue);
	}
	
	/**
	 * Removes the first entry whatever its status. A task at status 0 goes to hr with status 1;
	 * any other status is dropped from the queue with hr.status 0.
	 */
	private void popTask(HR hr,DequeMap map) {
		Map.Entry entry = map.popFirst();
		if(entry!=null){
			JsonHttpTask task = (JsonHttpTask) entry.getValue();
			ALog.log("popTask", task.getId());
			if(task.getTaskStatus()==0){
				hr.obj = task;
				hr.status = 1;	
				return;
			}
			hr.status = 0;
		}else{
			hr.status = -1;
		}
	}
}
