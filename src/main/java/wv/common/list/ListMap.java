package wv.common.list;

import java.util.HashMap;
import java.util.Map;

/**
 * A map whose entries also form a doubly linked list between two sentinels, header and tail.
 * Not synchronised; subclasses lock where they need to.
 */
public class ListMap {

	/** key to Entity */
	protected Map map = new HashMap();
	protected Entity header = new Entity(null, null);
	protected Entity tail = new Entity(null, null);

	public ListMap() {
		header.nextE = tail;
		tail.beforeE = header;
	}

	public Object getValue(Object key) {
		Entity e = (Entity) map.get(key);
		return e == null ? null : e.data.value;
	}

	/**
	 * @return the removed value, or null when the key was absent
	 */
	public Object remove(Object key) {
		Entity e = (Entity) map.remove(key);
		if (e == null) {
			return null;
		}
		deleteNode(e);
		return e.data.value;
	}

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	public int size() {
		return map.size();
	}

	public void clear() {
		map.clear();
		header.nextE = tail;
		tail.beforeE = header;
	}

	public Map.Entry first() {
		return header.nextE == tail ? null : header.nextE.data;
	}

	public Map.Entry last() {
		return tail.beforeE == header ? null : tail.beforeE.data;
	}

	public Map.Entry popFirst() {
		if (header.nextE == tail) {
			return null;
		}
		Entity e = header.nextE;
		map.remove(e.data.key);
		deleteNode(e);
		return e.data;
	}

	public Map.Entry popLast() {
		if (tail.beforeE == header) {
			return null;
		}
		Entity e = tail.beforeE;
		map.remove(e.data.key);
		deleteNode(e);
		return e.data;
	}

	public ItCursor cursorInstance() {
		return new ItCursor();
	}

	/**
	 * Unlinks e from the list (the map is left as it is).
	 */
	protected void deleteNode(Entity e) {
		e.beforeE.nextE = e.nextE;
		e.nextE.beforeE = e.beforeE;
		e.beforeE = null;
		e.nextE = null;
	}

	/**
	 * Links e so that it stands at index: 0 first, -1 (or an index at or past the end) last.
	 */
	protected void insertNode(Entity e, int index) {
		Entity before = header;
		if (index < 0) {
			before = tail.beforeE;
		} else {
			for (int i = 0; i < index && before.nextE != tail; i++) {
				before = before.nextE;
			}
		}
		insertNextNode(before, e);
	}

	/**
	 * Links e right after ref. The tail sentinel has nothing after it, so e after tail means e
	 * becomes the last entry.
	 */
	protected void insertNextNode(Entity ref, Entity e) {
		if (ref == tail) {
			ref = tail.beforeE;
		}
		e.beforeE = ref;
		e.nextE = ref.nextE;
		ref.nextE.beforeE = e;
		ref.nextE = e;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (Entity e = header.nextE; e != tail; e = e.nextE) {
			if (e != header.nextE) {
				sb.append(", ");
			}
			sb.append(e.data.key).append('=').append(e.data.value);
		}
		return sb.append(']').toString();
	}

	/**
	 * One key-value pair; value may be set in place.
	 */
	public static class Data implements Map.Entry {
		public final Object key;
		public Object value;

		Data(Object key, Object value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public Object getKey() {
			return key;
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public Object setValue(Object v) {
			Object old = value;
			value = v;
			return old;
		}
	}

	/**
	 * A node of the list.
	 */
	protected static class Entity {
		protected Data data;
		protected Entity beforeE;
		protected Entity nextE;

		protected Entity(Object key, Object value) {
			this.data = new Data(key, value);
		}
	}

	/**
	 * Walks the entries from first to last.
	 */
	public class ItCursor {
		protected Entity cur = header;

		public boolean hasNext() {
			return cur.nextE != null && cur.nextE != tail;
		}

		public Map.Entry next() {
			cur = cur.nextE;
			return cur.data;
		}
	}
}
