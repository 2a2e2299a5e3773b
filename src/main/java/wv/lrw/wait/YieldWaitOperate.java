/*
 * Spin-style wait policy that never uses the cursor. A producer above 100 only decrements its
 * count, and otherwise parks for one nanosecond. A consumer yields the CPU below 100 and always
 * decrements.
 */
package wv.lrw.wait;

import java.util.concurrent.locks.LockSupport;

import wv.lrw.LRWCursor;
import wv.lrw.WaitOperate;

/**
 * 让出cpu的自旋
 */
public class YieldWaitOperate implements WaitOperate{

	@Override
	public int producterWait(LRWCursor cursor, int loopCount) {
		if(loopCount > 100) {
			loopCount--;
		} else {
			LockSupport.parkNanos(1);
		}
		return loopCount;
	}

	@Override
	public int consmuerwait(LRWCursor cursor, int loopCount) {
		if(loopCount < 100) {
			Thread.yield();
		}
		return loopCount - 1;
	}

}
