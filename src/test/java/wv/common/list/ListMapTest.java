/*
 * Exercises DequeMap's ordered key-value operations: inserting at either end or at an index,
 * moving entries, removing by key or from either end, and the state left after pops and clear.
 */
package wv.common.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The ordering rules of ListMap as DequeMap uses them for the task queue (putLast, popFirst) and
 * the download queue (moveToFirst).
 */
public class ListMapTest {

	@Test
	public void keepsInsertionPositionsAndMoves() {
		DequeMap q = new DequeMap();
		q.putLast("b", 2);
		q.putLast("c", 3);
		q.putFirst("a", 1);
		// put with index 1 inserts between a and b, giving [a=1, x=0, b=2, c=3].
		q.put("x", 0, 1);
		assertEquals("[a=1, x=0, b=2, c=3]", q.toString());

		// putLast on an existing key returns the old value and moves the key to the end with the
		// new value.
		assertEquals(2, q.putLast("b", 20));
		assertEquals("[a=1, x=0, c=3, b=20]", q.toString());
		assertEquals(3, q.moveToFirst("c"));
		assertEquals(1, q.moveToLast("a"));
		assertEquals("[c=3, x=0, b=20, a=1]", q.toString());
		// get takes a position, not a key, and returns null past the end.
		assertEquals("b", q.get(2).getKey());
		assertNull(q.get(4));

		assertEquals(0, q.remove("x"));
		assertNull(q.remove("x"));
		assertEquals("c", q.popFirst().getKey());
		assertEquals("a", q.popLast().getKey());
		assertEquals(1, q.size());
		assertEquals(20, q.getValue("b"));
		// With one entry left, first and last are the same entry.
		assertEquals(q.first(), q.last());
	}

	@Test
	public void emptyAfterPopsOrClear() {
		DequeMap q = new DequeMap();
		// Popping an empty map returns null rather than throwing.
		assertNull(q.popFirst());
		q.putLast("a", 1);
		q.putLast("b", 2);
		q.popFirst();
		q.popFirst();
		assertNull(q.first());
		assertNull(q.popLast());
		assertEquals(0, q.size());
		q.putLast("c", 3);
		q.clear();
		assertNull(q.last());
		q.putFirst("d", 4);
		assertEquals("[d=4]", q.toString());
	}
}
