/*
 * Joins several cursors and reports the smallest write position among them, which is the position
 * every one of them has reached. Only wPos, waitForImcrement and signalAll do work: the other
 * reads return 0, and the moves return false or 0. Waits and signals go to the cursor that last
 * held the smallest wPos, so wPos has to run first to choose it.
 */
package wv.lrw.cursor;

import wv.lrw.LRWCursor;

/**
 * 固定游标,以多个游标中最小的写位置为准
 */
public class FixedLRWCursor implements LRWCursor {
	protected final LRWCursor[] cursors;
	protected LRWCursor minCursor;
	
	public FixedLRWCursor(LRWCursor... cursors) {
		this.cursors = cursors;
		// Until wPos runs, waits go to the first cursor. An empty array throws
		// ArrayIndexOutOfBoundsException here.
		this.minCursor = this.cursors[0];
	}
	
	
	@Override
	public long wPos() {
		long mPos = Long.MAX_VALUE;
		for(LRWCursor c : cursors) {
			long cPos = c.wPos();
			// Strict < keeps the first of equal values: for write positions 5, 3, 3 it returns 3
			// and picks the second cursor.
			if(cPos < mPos) {
				this.minCursor = c;
				mPos = cPos;
			}
		}
		return mPos;
	}
	
	@Override
	public long limit() {
		return 0;
	}
	@Override
	public long rPos() {
		return 0;
	}

	@Override
	public boolean limitMoveTo(long from, long to) {
		return false;
	}

	@Override
	public boolean rPosMoveTo(long from, long to) {
		return false;
	}

	@Override
	public boolean wPosMoveTo(long from, long to) {
		return false;
	}

	@Override
	public long limitMove(long step) {
		return 0;
	}

	@Override
	public long rPosMove(long step) {
		return 0;
	}

	@Override
	public long wPosMove(long step) {
		return 0;
	}

	@Override
	public long nextRPos() {
		return 0;
	}

	@Override
	public long nextWPos() {
		return 0;
	}

	@Override
	public void waitForImcrement() {
		this.minCursor.waitForImcrement();
	}


	@Override
	public void signalAll() {
		this.minCursor.signalAll();
	}

}
