/*
 * Wait policy for producers and consumers, built on the cursor's own wait. A producer below 40
 * waits and keeps its count. At 40 or above it subtracts 40 without waiting. A consumer always
 * waits and subtracts 40.
 */
package wv.lrw.wait;

import wv.lrw.LRWCursor;
import wv.lrw.WaitOperate;

/**
 * 休眠等待的实现
 */
public class SleepWaitOperate  implements WaitOperate{

	public static final int WAIT_COUNT = 40;

	@Override
	public int producterWait(LRWCursor cursor, int loopCount) {
		// Example: a count of 45 returns 5 with no wait, and a count of 30 waits and returns 30.
		if(loopCount < 40) {
			cursor.waitForImcrement();
		}else{
			loopCount = loopCount - WAIT_COUNT;
		}
		return loopCount;
	}

	@Override
	public int consmuerwait(LRWCursor cursor, int loopCount) {
		cursor.waitForImcrement();
		return loopCount - WAIT_COUNT;
	}
}
