/*
 * A singly linked queue node whose next link and payload are atomic references, so SafeQueue can
 * append with compare-and-set and clear payloads after polling.
 */
package wv.common.list;

import java.util.concurrent.atomic.AtomicReference;

public class SafeQueue$ItNode{

	protected final AtomicReference next;
	protected final AtomicReference data;

	public SafeQueue$ItNode(Object data){
		next = new AtomicReference<>(null);
		this.data = new AtomicReference<>(data);
	}

	public Object getData() {
		return this.data.get();
	}

	public SafeQueue$ItNode nextNode(){
		return (SafeQueue$ItNode)next.get();
	}

	public boolean hasNext(){
		return next.get() != null;
	}
}
