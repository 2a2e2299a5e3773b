package wv.common.thread;

import java.util.ArrayList;
import java.util.List;

import wv.common.api.IDestory;
import wv.common.unit.WorkerThread;

/**
 * A pool of worker threads that all loop on one WorkerMgr$WorkerRunnable. It starts initWorkers
 * workers and grows up to maxWorkers when woken while none is idle. A worker above coreWorkers
 * that sleeps idleTime ms without a wake-up ends (Long.MAX_VALUE: never).
 */
public class WorkerMgr implements IDestory {

	protected final int coreWorkers;
	protected final int maxWorkers;
	protected final long idleTime;
	protected final WorkerMgr$WorkerRunnable runnable;
	protected final List<Worker> workers = new ArrayList<Worker>();
	protected int idleCount;
	/** wake-ups not yet taken by a worker, so none is lost while the workers are busy */
	protected int pendingWakeUps;
	protected boolean destoryed;

	public WorkerMgr(int coreWorkers, int maxWorkers, int initWorkers, long idleTime, WorkerMgr$WorkerRunnable runnable) {
		this.coreWorkers = coreWorkers;
		this.maxWorkers = Math.max(maxWorkers, 1);
		this.idleTime = idleTime;
		this.runnable = runnable;
		synchronized (this) {
			for (int i = 0; i < Math.min(initWorkers, this.maxWorkers); i++) {
				startWorker();
			}
		}
	}

	/**
	 * Wakes one sleeping worker, or all of them.
	 */
	public synchronized void wakeUp(boolean all) {
		if (destoryed) {
			return;
		}
		if (idleCount == 0 && workers.size() < maxWorkers) {
			startWorker();
		}
		if (all) {
			pendingWakeUps = workers.size();
			notifyAll();
		} else {
			if (pendingWakeUps < workers.size()) {
				pendingWakeUps++;
			}
			notify();
		}
	}

	@Override
	public void destory() {
		List<Worker> all;
		synchronized (this) {
			destoryed = true;
			all = new ArrayList<Worker>(workers);
			notifyAll();
		}
		for (Worker w : all) {
			w.destory();
		}
	}

	protected void startWorker() {
		Worker w = new Worker();
		workers.add(w);
		w.start();
	}

	/**
	 * Sleeps until a wake-up; false when this worker should end.
	 */
	protected synchronized boolean await(Worker w) throws InterruptedException {
		idleCount++;
		try {
			long deadline = idleTime == Long.MAX_VALUE ? Long.MAX_VALUE : System.currentTimeMillis() + idleTime;
			while (pendingWakeUps == 0 && !destoryed) {
				long left = deadline - System.currentTimeMillis();
				if (left <= 0) {
					if (workers.size() > coreWorkers) {
						workers.remove(w);
						return false;
					}
					deadline = idleTime == Long.MAX_VALUE ? Long.MAX_VALUE : System.currentTimeMillis() + idleTime;
					continue;
				}
				wait(deadline == Long.MAX_VALUE ? 0 : left);
			}
			if (destoryed) {
				return false;
			}
			pendingWakeUps--;
			return true;
		} finally {
			idleCount--;
		}
	}

	protected class Worker extends WorkerThread {
		Worker() {
			super(true);
		}

		@Override
		public void run() {
			try {
				while (isRun) {
					if (!runnable.run() && !await(this)) {
						break;
					}
				}
			} catch (InterruptedException e) {
				// destory() interrupts a worker to end it
			} finally {
				synchronized (WorkerMgr.this) {
					workers.remove(this);
				}
			}
		}
	}
}
