/*
 * Holds the same three positions as volatile longs, so plain reads need no lock. Each position has
 * its own ReentrantLock that guards its compare-and-set. Add-style moves read the value and then
 * retry that compare-and-set until no other thread has changed it in between. Waiting uses a
 * condition on the write lock, so signalAll wakes waiters early, with a one-second timeout as a
 * fallback.
 */
package wv.lrw.cursor;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import wv.lrw.LRWCursor;

/**
 * 一个简单锁的实现
 */
public class LockLRWCursor implements LRWCursor {

	protected volatile long limit;
	protected volatile long rPos;
	protected volatile long wPos;
	
	protected final Lock lLock;
	protected final Lock rLock;
	protected final Lock wLock;
	protected final Condition wCondition;
	
	public LockLRWCursor() {
		this(-1, -1, -1);
	}
	
	public LockLRWCursor(long limit, long rPos, long wPos) {
		super();
		this.limit = limit;
		this.rPos = rPos;
		this.wPos = wPos;
		this.lLock = new ReentrantLock();
		this.rLock = new ReentrantLock();
		this.wLock = new ReentrantLock();
		// The condition belongs to wLock, so await and signalAll must both hold wLock.
		this.wCondition = this.wLock.newCondition();
	}
	

	@Override
	public long limit() {
		return this.limit;
	}
	
	@Override
	public long rPos() {
		return this.rPos;
	}

	@Override
	public long wPos() {
		return this.wPos;
	}

	@Override
	public boolean limitMoveTo(long expect, long to) {
		boolean status = false;
		lLock.lock();
		// The compare and the store happen under one lock, so two threads with the same expect
		// value cannot both succeed.
		if( this.limit == expect ) {
			status = true;
			this.limit = to;
		}
		lLock.unlock();
		return status;
	}

	@Override
	public boolean rPosMoveTo(long expect, long to) {
		boolean status = false;
		rLock.lock();
		if ( this.rPos == expect ) {
			this.rPos = to;
			status = true;
		}
		rLock.unlock();
		return status;
	}

	@Override
	public boolean wPosMoveTo(long expect, long to) {
		boolean status = false;
		wLock.lock();
		if ( this.wPos == expect ) {
			this.wPos = to;
			status = true;
		}
		wLock.unlock();
		return status;
	}

	@Override
	public long limitMove(long step) {
		long from = 0;
		long to = 0;
		do {
			// The read takes no lock. If another thread moves limit before limitMoveTo runs, the
			// compare fails and the loop retries with the fresh value. For example, limit 10 with
			// step 5 returns 15.
			from = this.limit;
			to = from + step;
		}while(!this.limitMoveTo(from, to));
		return to;
	}
	@Override
	public long rPosMove(long step) {
		long from = 0;
		long to = 0;
		do {
			from = this.rPos;
			to = from + step;
		}while(!this.rPosMoveTo(from, to));
		return to;
	}

	@Override
	public long wPosMove(long step) {
		long from = 0;
		long to = 0;
		do {
			from = this.wPos;
			to = from + step;
		}while(!this.wPosMoveTo(from, to));
		return to;
	}

	@Override
	public long nextRPos() {
		long from = 0;
		long to = 0;
		do {
			from = this.rPos;
			// Same as rPosMove(1): from -1 this returns 0.
			to = from + 1;
		}while(!this.rPosMoveTo(from, to));
		return to;
	}

	@Override
	public long nextWPos() {
		long from = 0;
		long to = 0;
		do {
			from = this.wPos;
			to = from + 1;
		}while(!this.wPosMoveTo(from, to));
		return to;
	}
	
	
	@Override
	public void waitForImcrement() {
		wLock.lock();
		try {
			// Returns after signalAll or after 1000 ms. An interrupt is printed and swallowed, and
			// the thread's interrupt status stays cleared.
			wCondition.await(1000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		wLock.unlock();
	}

	@Override
	public void signalAll() {
		wLock.lock();
		// Wakes every thread blocked in waitForImcrement on this cursor.
		this.wCondition.signalAll();
		wLock.unlock();
	}

}
