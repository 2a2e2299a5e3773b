/*
 * Keeps subscriptions as a map from each key to an ordered queue of distinct values. Only the
 * single-value subscribe adds values, and the array and collection overloads send each element
 * through it, so nulls and repeats are skipped the same way. A key is removed once its queue
 * empties, and clear and get return the stored queue itself.
 */
package wv.common.unit;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 广播管理器
 * 
 * 记录k-v类型的订阅关系 多个v可由同一个k指定，区分先后和重复
 * 
 *
 */
public class BroadcastMgr {

	protected Map map = null;

	public BroadcastMgr()
	{
		map = new HashMap();
	}

	@SuppressWarnings("unchecked")
	public boolean subscribe(Object key, Object value)
	{
		// ConcurrentLinkedQueue refuses null elements, so a null value is turned away here with
		// false.
		if(value==null)
		{
			return false;
		}
		boolean result = false;
		// The first value for a key creates its queue, and later values are appended only if
		// absent. For example, subscribe(k,a) called twice returns true and then false, and the
		// queue keeps one a.
		ConcurrentLinkedQueue list = (ConcurrentLinkedQueue) map.get(key);
		if(list == null){
			list = new ConcurrentLinkedQueue();
			list.add(value);
			map.put(key, list);
			result = true;
		}else if(!list.contains(value)){
			list.add(value);
			result = true;
		}
		return result;
	}

	public void subscribe(Object key, Object... values)
	{
		if(values==null)
		{
			return ;
		}
		for(Object value : values){
			subscribe(key, value);
		}
	}

	@SuppressWarnings("rawtypes")
	public void subscribe(Object key, Collection values)
	{
		if(values==null)
		{
			return ;
		}
		for(Object value : values){
			subscribe(key, value);
		}
	}

	@SuppressWarnings("unchecked")
	public boolean unsubscribe(Object key, Object value)
	{
		boolean result = false;
		ConcurrentLinkedQueue list = (ConcurrentLinkedQueue) map.get(key);
		if(list == null){
			return false;
		}else{
			result = list.remove(value);
			// Dropping the emptied queue leaves a key with no subscribers without an entry, so get
			// returns null for it.
			if(list.size() == 0)
			{
				map.remove(key);
			}
		}
		return result;
	}

	public boolean contains(Object key, Object value)
	{
		ConcurrentLinkedQueue list = (ConcurrentLinkedQueue) map.get(key);
		return list == null ? false : list.contains(value);
	}

	@SuppressWarnings("unchecked")
	public ConcurrentLinkedQueue clear(Object key)
	{
		ConcurrentLinkedQueue list = (ConcurrentLinkedQueue) map.remove(key);
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConcurrentLinkedQueue get(Object key)
	{
		ConcurrentLinkedQueue list = (ConcurrentLinkedQueue) map.get(key);
		return list;

	}

	public void clear()
	{
		map.clear();
	}

}
