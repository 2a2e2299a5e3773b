package wv.common.list;

import java.util.Map;

/**
 * 带key的双向队列
 * 
 */
public class DequeMap extends ListMap {

	/**
	 * 移动节点到指定位置
	 * 
	 * @param e
	 * @param index
	 * @return
	 */
	protected final Object moveToPos(Entity e, int index) {
		// The entity is unlinked and relinked rather than recreated, so its map entry stays valid.
		deleteNode(e);
		insertNode(e, index);
		return e.data.value;
	}

	/** 获取某位置的项 **/
	public final Map.Entry get(int index) {
		if (index < 0)
			throw new IndexOutOfBoundsException();

		if (index < map.size()) {
			Entity e = header;
			// Walks from header and returns the entry at a 0-based index, stopping at tail. An
			// index at or past the size returns null.
			for (int i = 0; i++ <= index & e.nextE != tail;) {
				e = e.nextE;
				if (i == index + 1)
					return e.data;
			}
		}
		return null;
	}

	/**
	 * 移动某项到指定位置
	 * 
	 * @param key
	 * @param index
	 * @return
	 */
	public Object moveToPos(Object key, int index) {
		Entity e = (Entity) map.get(key);
		if (e != null) {
			return moveToPos(e, index);
		}
		return null;
	}

	/**
	 * 移动某项到头
	 * 
	 * @param key
	 * @return
	 */
	public Object moveToFirst(Object key) {
		Entity e = (Entity) map.get(key);
		if (e != null) {
			// If the entry is already first, its value is returned without relinking.
			if (e.beforeE != header) {
				return moveToPos(e, 0);
			} else {
				return e.data.value;
			}
		}
		return null;
	}

	/**
	 * 移动某项到尾
	 * 
	 * @param key
	 * @return
	 */
	public Object moveToLast(Object key) {
		Entity e = (Entity) map.get(key);
		if (e != null) {
			if (e.nextE != tail) {
				// moveToLast and putLast pass -1 for the tail position.
				return moveToPos(e, -1);
			} else {
				return e.data.value;
			}
		}
		return null;
	}

	/**
	 * 设置或更新节点, 或放入某个位置
	 * 
	 * @param key
	 * @param value
	 * @param index
	 * @return
	 */
	public Object put(Object key, Object value, int index) {
		Entity e = (Entity) map.get(key);
		Object r;
		// An existing key keeps its entity, takes the new value and moves to index. The old value
		// is returned, or null for a new key.
		if (e != null) {
			r = e.data.value;
			e.data.value = value;
			deleteNode(e);
		} else {
			e = new Entity(key, value);
			map.put(key, e);
			r = null;
		}
		insertNode(e, index);
		return r;
	}

	/**
	 * 放入头
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public Object putFirst(Object key, Object value) {
		return put(key, value, 0);
	}

	/**
	 * 放入尾
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public Object putLast(Object key, Object value) {
		return put(key, value, -1);
	}

}
