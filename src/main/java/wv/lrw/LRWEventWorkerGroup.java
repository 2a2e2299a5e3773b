/*
 * Represents one consumer stage: workerNum EventWorker threads share one cursor. They read slots
 * bounded by the before cursor whose flags lie within minflag..maxflag, and they report through
 * the synchronized idle and finish. The varargs constructor builds a thread-less group that only
 * supplies a combined cursor.
 */
package wv.lrw;

import java.util.LinkedList;
import java.util.List;

import wv.lrw.cursor.FixedLRWCursor;

public class LRWEventWorkerGroup {

	protected long lastTime;

	protected int finishNum = 0;

	protected final LRWRingBuffer buffer;

	protected final LRWCursor before;

	protected final LRWCursor cursor;

	protected final int workerNum;

	protected final LRWEventHandler handler;

	protected List workers;

	protected final int idleOuttime;

	protected final int minflag;

	protected final int maxflag;

	public LRWEventWorkerGroup(int workerNum, int idleOuttime,
			LRWRingBuffer buffer, LRWCursor before, int minflag, int maxflag,
			LRWCursor cursor, LRWEventHandler handler)
	{
		this.buffer = buffer;
		this.before = before;
		this.cursor = cursor;
		this.workerNum = workerNum;
		this.handler = handler;
		this.workers = new LinkedList();
		this.idleOuttime = idleOuttime;
		this.minflag = minflag;
		this.maxflag = maxflag;
	}

	public LRWEventWorkerGroup(LRWCursor... cursors)
	{
		this.buffer = null;
		this.before = null;
		this.workerNum = 0;
		this.handler = null;
		this.workers = null;
		this.idleOuttime = 0;
		this.minflag = 0;
		this.maxflag = 0;

		cursor = new FixedLRWCursor(cursors);
	}

	protected void start()
	{
		for(int t = 0; t < workerNum; t++)
		{
			Thread t1 = new EventWorker(this,cursor);
			workers.add(t1);
			t1.start();
		}
	}

	protected synchronized void idle(long _lastTime)
	{
		// onIdle fires only when the last handled event is older than the threshold. Setting
		// lastTime to Long.MAX_VALUE blocks repeats until a worker handles an event again.
		if(_lastTime > lastTime)
		{
			lastTime = Long.MAX_VALUE;
			handler.onIdle();
		}
	}

	protected synchronized void finish()
	{
		finishNum++;
		// Only the worker that brings finishNum up to workerNum calls onFinish and wakes the
		// threads waiting on this cursor.
		if(finishNum == workerNum)
		{
			handler.onFinish();
			cursor.signalAll();
		}
	}

}
