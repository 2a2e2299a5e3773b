/*
 * Mirrors a keyed set of values, each with a remaining life time, in an in-memory DequeMap. When a
 * handler is set, each insert, update, life-time change, delete and clear is also passed to it.
 * readData fills memory from the handler's select result, put and remove change both sides, and
 * updateLifeTime counts a value down and drops it once it reaches zero. Without a handler the
 * queue works only in memory.
 */
package wv.common.list;

import java.util.List;

import wv.common.api.IDestory;

/*持久化队列*/
public class PersistQueue implements IDestory {

	/*对象*/
	private DequeMap map = new DequeMap();

	/*持久化插入、更新、移除句柄*/
	private PersistQueue$IPersistHandler pHandler;


	/*构造方法*/
	public PersistQueue() {

	}
	public PersistQueue(PersistQueue$IPersistHandler pHandler) {
		this.pHandler = pHandler;
	}


	/*设置持久化对象*/
	public void setPHandler(PersistQueue$IPersistHandler pHandler) {
		this.pHandler = pHandler;
	}

	/*读取数据*/
	public List readData() {

		if (this.pHandler != null) {
			List list = this.pHandler.select();
			for (PersistQueue$PersistObj persistObj : (List<PersistQueue$PersistObj>)list) {
				// Entries are appended in the order the handler's select returned them.
				map.putLast(persistObj.key, persistObj);
			}
			return list;
		}
		return null;
	}


	/*找到缓存*/
	public PersistQueue$PersistObj get(Object key) {
		PersistQueue$PersistObj persistObj = (PersistQueue$PersistObj) map.getValue(key);
		return persistObj;
	}

	/*插入*/
	public boolean put(Object key, Object value, int lifeTime) {
		PersistQueue$PersistObj o = (PersistQueue$PersistObj) map.getValue(key);
		// A life time of 0 means delete: an existing entry is removed from memory and from the
		// handler, and false tells the caller nothing was stored.
		if (lifeTime == 0) {
			if (o != null) {
				remove(key);
			}
			return false;
		}

		if (o != null) {
			o.value = value;
			o.lifeTime = lifeTime;

			if (this.pHandler != null) {
				this.pHandler.update(o);
			}
		} else{
			o = new PersistQueue$PersistObj(key, value, lifeTime);
			if (this.pHandler != null) {
				this.pHandler.insert(o);
			}
			map.put(key, o, -1);
		}
		return true;
	}

	/*更新TTL*/
	public PersistQueue$PersistObj updateLifeTime(Object key, int interval) {
		PersistQueue$PersistObj o = (PersistQueue$PersistObj) map.getValue(key);
		if (o != null) {
			// A life time of -1 is never counted down. Otherwise, for example, 30 with interval 10
			// leaves 20 and the handler is told; 10 with interval 10 reaches 0, so the entry is
			// removed and deleted.
			if (o.lifeTime != -1) {
				o.lifeTime -= interval;
				if (o.lifeTime <= 0) {

					map.remove(key);
					if (this.pHandler != null) {
						this.pHandler.delete(o);
					}


				} else if (this.pHandler != null) {
					pHandler.updateLifeTime(o);
				}
			}
		}
		return o;
	}


	/*删除缓存*/
	public PersistQueue$PersistObj remove(Object key) {
		PersistQueue$PersistObj obj = (PersistQueue$PersistObj) map.remove(key);
		if (obj != null) {
			if (this.pHandler != null) {
				this.pHandler.delete(obj);
			}
		}
		return obj;
	}

	/*获取一个读取游标*/
	public ListMap.ItCursor cursorInstance() {
		return map.cursorInstance();
	}

	/*判断是否存在Key的键值*/
	public boolean containKey(Object key) {
		return map.containsKey(key);
	}

	/*大小*/
	public int size() {
		return map.size();
	}


	/*清空*/
	public void clear() {
		if (this.pHandler != null) {
			this.pHandler.clear();
		}
		map.clear();
	}

	/*销毁*/
	@Override
	public void destory() {
		if (this.pHandler != null) {
			this.pHandler.destory();
		}
		map.clear();
	}

}
