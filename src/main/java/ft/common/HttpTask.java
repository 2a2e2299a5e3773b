/*
 * Base for cancellable HTTP work: subclasses move taskStatus through the constants and store the
 * HttpReq in use, while callers stop the task with interrupt or forceInterrupt.
 */
package ft.common;

import wv.common.http.HttpReq;

public abstract class HttpTask {
	public static final int ERROR = -2; // 错误任务
	public static final int WAITING = 0; // 等待任务
	public static final int FINISH = -10; // 完成任务
	public static final int INTERRUPTED = -1; // 中断任务
	public static final int RUNNING = 1; // 进行中任务

	protected int taskStatus = WAITING; // 任务状态
	protected HttpReq httpReq = null;

	public final int getTaskStatus() { return this.taskStatus; }

	/**
	 * Succeeds at once from WAITING. From RUNNING it succeeds only if a request exists and that
	 * request's interrupt returns true. From INTERRUPTED it returns true again, while FINISH and
	 * ERROR give false.
	 */
	public final boolean interrupt() {
		if(this.taskStatus == WAITING) {
			this.taskStatus = INTERRUPTED;
			return true;
		}
		else if(this.taskStatus == RUNNING) {
			if((this.httpReq != null) && (this.httpReq.interrupt() == true)) {
				this.taskStatus = INTERRUPTED;
				return true;
			}
		}
		else if(this.taskStatus == INTERRUPTED) {
			return true;
		}

		return false;
	}

	/**
	 * Marks the task INTERRUPTED from any status, even FINISH or ERROR, but closes the request
	 * only if the task was RUNNING.
	 */
	public final void  forceInterrupt() {
		int prevStatus = this.taskStatus;
		this.taskStatus = INTERRUPTED; // Force/==> interrupted
		if(prevStatus == RUNNING) {
			if(this.httpReq != null) {
				this.httpReq.forceInterrupt(); // 强制关闭连接ForceInterrupt
			}
		}
	}

	// 内部处理函数
	protected HttpReq getHttpReq() { return this.httpReq; }
	protected void setHttpReq(HttpReq hr) { this.httpReq = hr; }
	protected void setTaskStatus(int stat) { this.taskStatus = stat; }
}
