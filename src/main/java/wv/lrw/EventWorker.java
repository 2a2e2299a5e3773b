/*
 * Runs one daemon consumer thread of a stage. It claims positions from the shared cursor and
 * handles each readable event. It then hands the slot to the next stage and reports idleness and
 * finishing to its group.
 */
package wv.lrw;

class EventWorker extends Thread{

	private final LRWEventWorkerGroup group;
	
	private final LRWCursor cursor;
	
	public EventWorker(LRWEventWorkerGroup group,LRWCursor cursor)
	{
		setDaemon(true);
		this.group=group;
		this.cursor=cursor;
	}
	
	@Override
	public void run()
	{
		group.lastTime = System.currentTimeMillis();

		long n0 = cursor.nextRPos();
		while(group.buffer.isHas(cursor))
		{
			group.buffer.getAbleProduct(cursor, group.before, n0, group.minflag, group.maxflag);
			
			long n = cursor.limit();
			
			// n >= n0 means slot n0 is readable, and every position up to n is handled before the
			// limit is widened again.
			if(n + 1l > n0)
			{
				group.lastTime = System.currentTimeMillis();
				while(n + 1l > n0)
				{
					Object event = group.buffer.getProduct(n0);
					group.handler.handleEvent(event);
					group.buffer.transmitProduct(cursor, n0);
					n0 = cursor.nextRPos();
				}
			}
			else
			{
				long _lastTime = System.currentTimeMillis() - group.idleOuttime;
				if(group.lastTime < _lastTime)
				{
					group.idle(_lastTime);
				}
			}
		}
		group.finish();
	}
	
}
