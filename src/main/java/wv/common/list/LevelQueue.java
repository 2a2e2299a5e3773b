/*
 * A queue with a fixed number of levels, each a LinkedList, where level 0 is served first: pop and
 * first scan from level 0 upward, and popLast and last scan from the highest level down. size is a
 * running total that the queue's add, pop, remove and clear methods keep, so it never sums the
 * lists. Itr walks the levels in the same order and reports which level it is on.
 */
package wv.common.list;

import java.util.Iterator;
import java.util.LinkedList;

/** 分级队列 **/
public class LevelQueue {
	protected int size;
	protected int scaleNum;
	protected LinkedList[] lists;

	/** 创建时必须指定几个等级 **/
	public LevelQueue(int scaleNum) {
		// Fewer than one level is refused; elsewhere the level arguments index the array directly,
		// so a level outside 0 to scaleNum-1 throws ArrayIndexOutOfBoundsException.
		if (scaleNum < 1)
			throw new RuntimeException("scaleNum cat not less 1");
		this.scaleNum = scaleNum;
		this.lists = new LinkedList[scaleNum];
		for (int i = 0; i < scaleNum; i++) {
			lists[i] = new LinkedList();
		}
	}

	public int getScaleNum() {
		return this.scaleNum;
	}

	/** 添加到最后，等级从0开始 **/
	public void add(Object obj, int level) {
		lists[level].addLast(obj);
		size++;
	}

	/** 添加到最前，第一个弹出 **/
	public void addFirst(Object obj, int level) {
		lists[level].addFirst(obj);
		size++;
	}

	public boolean contains(Object obj) {
		boolean c = false;
		for (LinkedList list : lists) {
			if (list.contains(obj)) {
				c = true;
				break;
			}
		}
		return c;
	}

	public boolean contains(int level, Object obj) {
		return lists[level].contains(obj);
	}

	/** 获取头，不弹出 **/
	public Object first() {
		Object obj = null;
		// peekFirst gives null for an empty list, so the scan moves on until a level yields an
		// object; null is returned when every level is empty.
		for (int i = 0; i < this.scaleNum; i++) {
			obj = lists[i].peekFirst();
			if (obj != null)
				break;
		}
		return obj;
	}

	/** 获取尾，不弹出 **/
	public Object last() {
		Object obj = null;
		for (int i = this.scaleNum - 1; i > -1; i--) {
			obj = lists[i].peekLast();
			if (obj != null)
				break;
		}
		return obj;
	}

	/** ▼从头部开始弹出 **/
	public Object pop() {
		Object obj = null;
		if (size != 0) {
			// Takes from the first non-empty level, so with items in levels 2 and 0 the level 0
			// head comes out first; size drops only when an object was taken.
			for (LinkedList list : lists) {
				if (list.size() > 0) {
					obj = list.pollFirst();
					break;
				}
			}
			if (obj != null)
				size--;
		}
		return obj;
	}

	/** 弹出某级 **/
	public Object pop(int level) {
		Object obj = null;
		if (lists[level].size() > 0)
			obj = lists[level].pollFirst();
		if (obj != null)
			size--;
		return obj;
	}

	/** ▼从尾部开始弹出 **/
	public Object popLast() {
		Object obj = null;
		if (size != 0) {
			for (int i = this.scaleNum - 1; i > -1; i--) {
				if (lists[i].size() > 0) {
					obj = lists[i].pollLast();
					break;
				}
			}
			if (obj != null)
				size--;
		}
		return obj;
	}

	/** 弹出某级 **/
	public Object popLast(int level) {
		Object obj = null;
		if (lists[level].size() > 0)
			obj = lists[level].pollLast();
		if (obj != null)
			size--;
		return obj;
	}

	public boolean remove(Object obj) {
		boolean ret = false;
		// Only the first occurrence, in the lowest level that holds obj, is removed.
		for (LinkedList list : lists) {
			if (list.remove(obj)) {
				ret = true;
				size--;
				break;
			}
		}
		return ret;
	}

	public boolean remove(int level, Object obj) {
		boolean ret = lists[level].remove(obj);
		if (ret)
			size--;
		return ret;
	}

	public int size() {
		return size;
	}

	public int size(int level) {
		return lists[level].size();
	}

	public void clear() {
		size = 0;
		for (LinkedList list : lists) {
			list.clear();
		}
	}

	public void clear(int level) {
		LinkedList list =lists[level];
		// The level's count is subtracted before clearing, so size stays equal to the sum of the
		// lists.
		size-=list.size();
		list.clear();
	}

	public Itr iterator() {
		return new Itr(lists);
	}

	/** 分级队列的迭代器 **/
	public static class Itr implements Iterator {
		private int index = 0;
		private LinkedList[] lists;
		private Iterator curIt;

		public Itr(LinkedList[] lists) {
			this.index = 0;
			this.lists = lists;
			// When created through iterator, level 0 exists because the queue needs at least one
			// level.
			this.curIt = lists[index].iterator();
		}

		/** 重置迭代，从第0级开始 **/
		public void reset() {
			index = 0;
			curIt = lists[index].iterator();
		}

		/** 是否有下一个级别 **/
		public boolean hasNextLevel() {
			return index + 1 < lists.length;
		}

		/** 遍历下一级，不清空当前级的迭代数据 **/
		public void nextLevel() {
			// No bounds check is made here; hasNextLevel tells whether one more level exists.
			index++;
			curIt = lists[index].iterator();
		}

		@Override
		public boolean hasNext() {
			// Steps to later levels while the current one is used up, but stops on the last level
			// instead of stepping past the array. next draws only from the current level, so
			// hasNext must be called to cross into the next one.
			for (; index < lists.length; nextLevel()) {
				if (curIt.hasNext()) {
					return true;
				}
				if (!hasNextLevel())
					break;
			}
			return false;
		}

		@Override
		public Object next() {
			return curIt.next();
		}

		@Override
		public void remove() {
			curIt.remove();
		}

		public int getCurrentLevel() {
			return index;
		}
	}
}
