/*
 * Stores prebuilt events in a power-of-two array, with slot pos & mask for each position and a
 * flag per slot counting the stages it has passed. Publishing sets the flag to 0, and each stage's
 * transmitProduct increments it. A slot is free again when its flag equals lastFlag. Cursor limits
 * widen only over runs of slots whose flags suit the caller.
 */
package wv.lrw;

import java.util.concurrent.atomic.AtomicIntegerArray;

import wv.lrw.cursor.CasLRWCursor;
import wv.lrw.cursor.LockLRWCursor;

public class LRWRingBuffer {

	protected final int capacity, move, mask;

	protected volatile boolean isRun;

	private final Object[] buff;

	private final AtomicIntegerArray flags;

	protected final WaitOperate waitOperate;

	protected final LRWCursor produceCursor;

	private LRWCursor lastConsumeCursor;

	private int lastFlag;

	protected LRWRingBuffer(int bufSize, LRWEventFactory factory,
			WaitOperate wait, LRWCenter.CursorType cType)
	{
		if(bufSize < 64)
		{
			bufSize = 64;
		}
		// round up to the next power of two
		int size;
		for(size = 1; bufSize > size; size <<= 1)
		{
		}
		// A request of 100 becomes capacity 128 with mask 127 and move 112. The producer's limit
		// then stays at most 112 positions past the last stage's write position.
		capacity = size;
		move = capacity - 16;
		mask = capacity - 1;
		isRun = true;
		buff = new Object[capacity];
		flags = new AtomicIntegerArray(capacity);
		for(int t = 0; t < capacity; t++)
		{
			buff[t] = factory.build();
		}
		this.waitOperate = wait;
		produceCursor = cType == LRWCenter.CursorType.CAS ? new CasLRWCursor()
				: new LockLRWCursor();
	}

	protected void init(LRWCursor csr, int flag)
	{
		// This must run before any producer claim, because applyProduceAllow reads
		// lastConsumeCursor.
		lastConsumeCursor = csr;
		lastFlag = flag;
		for(int t = 0; t < capacity; t++)
		{
			flags.set(t, lastFlag);
		}
	}

	protected void destory()
	{
		isRun = false;
	}

	public int getCapacity()
	{
		return capacity;
	}

	public long applyProduceAllow()
	{
		long l;
		int c = WaitOperate.RETRY_COUNT;
		while(isRun)
		{
			l = produceCursor.limit();
			long rPos = produceCursor.rPos();
			// With no claimed room left, the limit is extended over consecutive free slots within
			// the move window, or the producer waits. A failed swap on rPos just loops again, and
			// 0 is returned once the buffer stops.
			if(l <= rPos)
			{
				long m = lastConsumeCursor.wPos() + move;
				while(rPos < m)
				{
					rPos++;
					if(flags.get((int) (mask & rPos)) != lastFlag)
					{
						rPos--;
						break;
					}
				}
				if(rPos > l)
				{
					produceCursor.limitMoveTo(l, rPos);
				}
				else
				{
					c = waitOperate.producterWait(lastConsumeCursor, c);
				}
			}
			else
			{
				long n = rPos + 1l;
				if(produceCursor.rPosMoveTo(rPos, n))
				{
					return n;
				}
			}
		}
		return 0l;
	}

	public void publishProduct(long _rPos)
	{
		if(isRun)
		{
			int t = (int) (mask & _rPos);
			// Flag 0 hands the slot to the first stage, and after destory the call does nothing.
			flags.lazySet(t, 0);
			produceCursor.nextWPos();
			produceCursor.signalAll();
		}
	}

	public void transmitProduct(LRWCursor cursor, long rPos)
	{
		int t = (int) (mask & rPos);
		// Raising the flag by one hands the slot to the next stage, for example from 1 to 2.
		flags.incrementAndGet(t);
		cursor.nextWPos();
		cursor.signalAll();
	}

	public Object getProduct(long _rPos)
	{
		return buff[(int) (mask & _rPos)];
	}

	public boolean isHas(LRWCursor cursor)
	{
		// After destory, workers continue until their write position reaches the producer's, so
		// published events still get handled.
		return isRun || cursor.wPos() < produceCursor.wPos();
	}

	public void getAbleProduct(LRWCursor _cursor, LRWCursor _before, long cPos,
			int minFlag, int maxFlag)
	{

		int t = WaitOperate.RETRY_COUNT;
		while(true)
		{
			long limit = _cursor.limit();
			if(limit > cPos)
			{
				break;
			}

			long m = _before.wPos();
			long l = limit;
			// Take limit 5 and before at 9, with slots 6 and 7 accepted but slot 8 not: the limit
			// moves to 7. With no gain it waits, and gives up once the counter drops to 0 or
			// below.
			while(l < m)
			{
				l++;
				int i = (int) (mask & l);
				int j = flags.get(i);

				if(j >= minFlag && j <= maxFlag)
				{
				}
				else
				{
					l--;
					break;
				}
			}
			if(l > limit)
			{
				_cursor.limitMoveTo(limit, l);
				break;
			}

			t = waitOperate.consmuerwait(_before, t);
			if(t <= 0)
			{
				break;
			}

		}
	}

	/**
	 * Claims one stage position the same way the producer does and returns -1 when the wait
	 * counter runs out.
	 */
	public long applyProduct(LRWCursor _cursor, LRWCursor _before, int minFlag,
			int maxFlag)
	{
		int t = WaitOperate.RETRY_COUNT;
		while(true)
		{
			long l = _cursor.limit();
			long rPos = _cursor.rPos();
			if(l <= rPos)
			{
				long m = _before.wPos();
				while(rPos < m)
				{
					long n = rPos + 1;
					int i = (int) (mask & n);
					int j = flags.get(i);
					if(j >= minFlag && j <= maxFlag)
					{
					}
					else
					{
						break;
					}
					rPos++;
				}
				if(rPos > l)
				{
					_cursor.limitMoveTo(l, rPos);
				}
				else
				{
					t = waitOperate.consmuerwait(_before, t);
				}

			}
			else
			{
				long n = rPos + 1;
				if(_cursor.rPosMoveTo(rPos, n))
				{
					return n;
				}
			}
			if(t <= 0)
			{
				break;
			}
		}
		return -1l;
	}
}
