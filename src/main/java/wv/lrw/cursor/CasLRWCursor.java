/*
 * Keeps three independent positions (limit, read and write) in AtomicLongs so several threads can
 * move them without locks. Each position can be set by compare-and-set or advanced by an atomic
 * add that returns the new value. Waiting is a fixed timed park, and signalAll does nothing, so a
 * waiter resumes only when its park time runs out.
 */
package wv.lrw.cursor;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;

import wv.lrw.LRWCursor;

/**
 * 一个cas操作的实现
 */
public class CasLRWCursor implements LRWCursor {

	protected final AtomicLong limit;
	protected final AtomicLong rPos;
	protected final AtomicLong wPos;


	public CasLRWCursor() {
		// All three positions start at -1, so the first nextRPos or nextWPos call returns 0.
		this(-1, -1, -1);
	}
	
	public CasLRWCursor(long limit, long rPos, long wPos) {
		this.limit = new AtomicLong(limit);
		this.rPos = new AtomicLong(rPos);
		this.wPos = new AtomicLong(wPos);
	}

	@Override
	public long limit() {
		return limit.get();
	}

	@Override
	public long rPos() {
		return rPos.get();
	}

	@Override
	public long wPos() {
		return wPos.get();
	}

	@Override
	public boolean limitMoveTo(long expect, long to) {
		return this.limit.compareAndSet(expect, to);
	}

	@Override
	public boolean rPosMoveTo(long expect, long to) {
		return this.rPos.compareAndSet(expect, to);
	}

	@Override
	public boolean wPosMoveTo(long expect, long to) {
		return this.wPos.compareAndSet(expect, to);
	}

	@Override
	public long limitMove(long step) {
		// addAndGet returns the value after the step: for example, limit 4 with step 3 gives 7.
		return this.limit.addAndGet(step);
	}

	@Override
	public long rPosMove(long step) {
		return this.rPos.addAndGet(step);
	}

	@Override
	public long wPosMove(long step) {
		return this.wPos.addAndGet(step);
	}

	@Override
	public long nextRPos() {
		return this.rPos.incrementAndGet();
	}

	@Override
	public long nextWPos() {
		return this.wPos.incrementAndGet();
	}

	@Override
	public void waitForImcrement() {
		// 100*1000*1000 nanoseconds is 100 ms. The wait is bounded because signalAll below wakes
		// no one.
		LockSupport.parkNanos(100*1000*1000);
	}

	@Override
	public void signalAll() {
	}

	@Override
	public String toString() {
		return "rPos:" + this.rPos.get() + ",wPos:" + this.wPos.get();
	}
}
