/*
 * Callbacks for one stage: per event, on idle, and once all its workers finish.
 */
package wv.lrw;

public interface LRWEventHandler {
	
	public void handleEvent(Object event);

	public void onIdle();
	
	public void onFinish();
}
