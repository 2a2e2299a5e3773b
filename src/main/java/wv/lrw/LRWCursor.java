/*
 * Declares a stage position tracker with a limit, a read position and a write position. Each can
 * move by a delta or by an expect/update swap, and the tracker also has waiting and wake-up calls.
 */
package wv.lrw;

public interface LRWCursor {

	public long INIT_VALUE = -1l;

	public long limit();

	public long limitMove(long d);

	public boolean limitMoveTo(long expect, long update);

	public long nextRPos();

	public long nextWPos();

	public long rPos();

	public long rPosMove(long d);

	public boolean rPosMoveTo(long expect, long update);

	public void signalAll();

	public long wPos();

	public long wPosMove(long d);

	public boolean wPosMoveTo(long expect, long update);

	public void waitForImcrement();
}
