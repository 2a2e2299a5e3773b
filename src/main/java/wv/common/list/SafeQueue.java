/*
 * Implements a lock-free linked FIFO queue: head points at a sentinel whose next node holds the
 * first element, add appends by compare-and-set on the last node's next link, and poll advances
 * head by compare-and-set. tail may lag behind the real last node, so add walks forward from it.
 * The size counter changes only after a link or unlink, so concurrent readers may briefly see it
 * behind the list.
 */
package wv.common.list;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 无锁并发队列
 */
public class SafeQueue {

	protected final AtomicReference tail;
	protected final AtomicReference head;
	protected final AtomicInteger size;

	/**
	 * 构造方法
	 */
	public SafeQueue(){
		SafeQueue$ItNode node = new SafeQueue$ItNode(null);
		tail = new AtomicReference<>(node);
		head = new AtomicReference<>(node);
		size = new AtomicInteger(0);
	}

	/** 清空 */
	public void clear(){
		// The last node becomes the new sentinel, dropping everything before it.
		SafeQueue$ItNode p = (SafeQueue$ItNode) tail.get();
		for(SafeQueue$ItNode q; (q = (SafeQueue$ItNode) p.next.get()) != null;) p = q;
		head.lazySet(p);
		size.set(0);
	}

	/** 添加到队尾 */
	public void add(Object data){
		SafeQueue$ItNode node = new SafeQueue$ItNode(data);
		for(SafeQueue$ItNode t = (SafeQueue$ItNode) tail.get(), p = t;;){
			SafeQueue$ItNode q = (SafeQueue$ItNode) p.next.get();
			if(q == null){
				if(p.next.compareAndSet(null,node)){
					if (p != t) // hop two nodes at a time
						tail.compareAndSet(t, node);
					size.incrementAndGet();
					return;
				}
			}
			else if(p != t){
				// When another thread moved tail, restarting from the new tail skips ahead;
				// otherwise the walk just continues to q.
				SafeQueue$ItNode tn = (SafeQueue$ItNode) tail.get();
				q = (t != tn) ? tn : q;
				t = tn;
				p = q;
			}
			else{
				p = q;
			}
		}
	}

	public Object poll(){
		for(;;){
			SafeQueue$ItNode h = (SafeQueue$ItNode) head.get();
			SafeQueue$ItNode q = (SafeQueue$ItNode) h.next.get();
			if(q == null)return null;
			Object x = q.data.get();
			if(head.compareAndSet(h, q)){
				size.decrementAndGet();
				// The polled node becomes the new sentinel, so its payload is cleared to drop the
				// reference.
				q.data.set(null);
				return x;
			}
		}
	}

	public Object first(){
		SafeQueue$ItNode first = (SafeQueue$ItNode)((SafeQueue$ItNode)head.get()).next.get();
		return first != null ? first.data.get() : null;
	}

	public int size(){
		return size.get();
	}

	/**
	 * Returns the sentinel; its first nextNode is the first element.
	 */
	public SafeQueue$ItNode itNode(){
		return (SafeQueue$ItNode) head.get();
	}

	public boolean contains(Object o){
		SafeQueue$ItNode q = (SafeQueue$ItNode) head.get();
		for(;;){
			q = (SafeQueue$ItNode) q.next.get();
			if(q == null){
				return false;
			}
			Object x = q.data.get();
			if(x==o || (x != null && x.equals(o))){
				return true;
			}
		}

	}

}
