package wv.common.thread;

/**
 * The work loop body of a WorkerMgr worker: true runs it again at once, false makes the worker
 * sleep until WorkerMgr.wakeUp.
 */
public interface WorkerMgr$WorkerRunnable {
	boolean run() throws InterruptedException;
}
