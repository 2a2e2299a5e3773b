/*
 * Assembles a ring buffer and a chain of consumer stages, and exposes the producer's claim, fill
 * and publish calls. Each stage reads behind the cursor of the stage added before it, or behind
 * the producer cursor for the first. It accepts slots whose flag equals its number, and flag
 * counts the stages so far. All stages must be added before start, which initialises the slot
 * flags and launches every group's threads.
 */
package wv.lrw;

import java.util.Iterator;
import java.util.LinkedList;

import wv.common.api.IDestory;
import wv.lrw.cursor.CasLRWCursor;
import wv.lrw.cursor.LockLRWCursor;
import wv.lrw.wait.SleepWaitOperate;
import wv.lrw.wait.YieldWaitOperate;

public class LRWCenter implements IDestory {

	public static enum CursorType {
		CAS, LOCK
	}

	public static enum WaitType {
		YIELD, SLEEP
	}

	protected int flag;

	protected boolean isRun = false;

	protected CursorType cType;

	protected LRWRingBuffer buffer;

	protected LinkedList list;

	public LRWCenter(int bufSize, LRWEventFactory factory,
			CursorType cType, WaitOperate wo)
	{
		this.cType = cType;
		buffer = new LRWRingBuffer(bufSize, factory, wo,
				this.cType);
		list = new LinkedList();
	}

	public LRWCenter(int bufSize, LRWEventFactory factory)
	{
		this(bufSize, factory, CursorType.LOCK, new SleepWaitOperate());
	}

	public LRWCenter(int bufSize, LRWEventFactory factory,
			CursorType cType)
	{
		this(bufSize, factory, cType, new SleepWaitOperate());
	}

	public LRWCenter(int bufSize, LRWEventFactory factory,
			CursorType cType, WaitType wType)
	{
		this(bufSize, factory, cType,
				wType == WaitType.YIELD ? new YieldWaitOperate()
						: new SleepWaitOperate());
	}

	public synchronized void start()
	{
		if(isRun)
		{
			return;
		}
		int s = list.size();
		int t = s - 1;
		for(int i = 0; i < s; i++)
		{
			LRWEventWorkerGroup worker = (LRWEventWorkerGroup) list.get(i);
			boolean b = i == t;
			if(b)
			{
				// Only the last group's cursor and the final flag reach init. The producer waits
				// on that cursor, and a slot whose flag equals the stage count has passed every
				// stage.
				buffer.init(worker.cursor, flag);
			}
		}
		for(Iterator it = list.iterator(); it.hasNext();)
		{
			LRWEventWorkerGroup worker = (LRWEventWorkerGroup) it.next();

			worker.start();
		}
		isRun = true;
	}

	public synchronized void destory()
	{
		if(isRun)
		{
			isRun = false;
			// This only stops the buffer. Workers keep draining until their cursor reaches the
			// producer's write position.
			buffer.destory();
		}
	}

	public int getCapacity()
	{
		return buffer.getCapacity();
	}

	public LRWEventWorkerGroup addEvent(LRWEventHandler handler)
	{
		// Defaults to one worker and an idle timeout of 1000 ms, compared against
		// System.currentTimeMillis.
		return addEvent(1, 1000, handler);
	}

	public LRWEventWorkerGroup addEvent(int idleOuttime,
			LRWEventHandler handler)
	{
		return addEvent(1, idleOuttime, handler);
	}

	public LRWEventWorkerGroup addEvent(int workerNum, int idleOuttime,
			LRWEventHandler handler)
	{
		LRWCursor cursor = list.isEmpty() ? buffer.produceCursor
				: ((LRWEventWorkerGroup) list.getLast()).cursor;
		LRWCursor nextCsr = cType == CursorType.CAS ? new CasLRWCursor()
				: new LockLRWCursor();

		// minflag and maxflag are both flag, so the second stage added reads a slot only once its
		// flag is 1.
		LRWEventWorkerGroup group = new LRWEventWorkerGroup(workerNum,
				idleOuttime, buffer, cursor, flag, flag, nextCsr, handler);

		list.add(group);

		flag++;

		return group;
	}

	public void addEvents(LRWEventHandler... handlers)
	{
		addEvents(1000, handlers);
	}

	public void addEvents(int idleOuttime, LRWEventHandler... handlers)
	{
		LRWCursor cursor = list.isEmpty() ? buffer.produceCursor
				: ((LRWEventWorkerGroup) list.getLast()).cursor;

		LRWCursor[] cs = new LRWCursor[handlers.length];
		for(int i = 0; i < handlers.length; i++)
		{
			LRWEventHandler handler = handlers[i];
			LRWCursor nextCsr = cType == CursorType.CAS ? new CasLRWCursor()
					: new LockLRWCursor();
			cs[i] = nextCsr;
			// Parallel handlers share one before cursor and each bumps the slot independently, so
			// each accepts flag..flag+n-1. With two handlers from flag 1, a slot at 1 or 2 stays
			// readable by the handler that has not taken it yet.
			LRWEventWorkerGroup group = new LRWEventWorkerGroup(1, idleOuttime,
					buffer, cursor, flag, flag + handlers.length - 1, nextCsr,
					handler);
			list.add(group);
		}
		flag += handlers.length;

		// This thread-less group's combined cursor becomes the next stage's before cursor, and
		// that next stage accepts only flag+n.
		LRWEventWorkerGroup group = new LRWEventWorkerGroup(cs);
		list.add(group);
	}

	public long applyProduceAllow()
	{
		return buffer.applyProduceAllow();
	}

	public Object getProduct(long pos)
	{
		return buffer.getProduct(pos);
	}

	public void publishProduct(long pos)
	{
		buffer.publishProduct(pos);
	}
}
