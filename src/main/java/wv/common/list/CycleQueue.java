/*
 * A fixed-size ring buffer over an array of max slots: put writes at end and pop reads from start,
 * and both indices move forward modulo max. When the buffer is full, put overwrites the oldest
 * entry and returns it, so the queue keeps the latest max items.
 */
package wv.common.list;

/**
 * 循环队列，添加数据取数据先进先出，size超过max时最早加入的数据会被覆盖 对象初始化时已经被按max大小初始化，数据在里面循环利用，不重新创建
 * 不是线程安全的
 * 
 */
public class CycleQueue
{
    private int size = 0;
    private int start = 0;
    private int end = 0;
    private int max = 0;
    private Object[] objs = null;

    public CycleQueue(int max)
    {
        this.max = max;
        objs = new Object[this.max];
    }

    /** 获取当前大小 **/
    public int size()
    {
        return this.size;
    }

    /** 获取最大容量 **/
    public int maxSize()
    {
        return this.max;
    }

    /**
     * Walks size slots from start, wrapping at max; a null argument matches a stored null.
     */
    public boolean contains(Object obj)
    {
        int i = 0;
        int p = start;
        if (obj == null)
        {
            while (i < size)
            {
                if (objs[p] == null)
                {
                    return true;
                }
                p = (p + 1) % max;
                i++;
            }
            return false;
        }
        else
        {
            while (i < size)
            {
                if (obj.equals(objs[p]))
                {
                    return true;
                }
                p = (p + 1) % max;
                i++;
            }
            return false;
        }
    }

    /**
     * 加入数据，size超过容量限制时，后加入的会覆盖最早添加的数据，并返回被覆盖的对象
     * 
     * @param obj
     * @return
     */
    public Object put(Object obj)
    {
        // endAdd returns false only when the queue was full; slot e then held the oldest entry,
        // and start has already moved past it. With max 3 after putting a, b and c, putting d
        // writes slot 0, moves start to 1 and returns a.
        Object temp = null;
        int e = end;
        if (!endAdd())
        {
            if (objs[e] != null)
            {
                temp = objs[e];
            }
        }
        objs[e] = obj;// 如果之前有数据，直接覆盖了
        return temp;
    }

    /** 根据位置获取对象 **/
    public Object get(int pos)
    {
        // pos counts from the head and wraps modulo max, with no check against size.
        int p = (start + pos) % max;
        Object temp = null;
        if (objs[p] != null)
        {
            temp = objs[p];
        }
        return temp;
    }

    /** 获取头，并且清除头 **/
    public Object pop()
    {
        Object temp = null;
        if (size > 0)
        {
            if (objs[start] != null)
            {
                temp = objs[start];
                // Clearing the slot drops the queue's reference to the popped object.
                objs[start] = null;
            }
            startAdd();
        }
        return temp;
    }

    /** 获取头，不清除 **/
    public Object first()
    {
        Object temp = null;
        if (size > 0)
        {
            if (objs[start] != null)
            {
                temp = objs[start];
            }
        }
        return temp;
    }

    /** 清空数据 **/
    public void clear()
    {
        // A fresh array replaces the old one, and System.gc is requested before the indices reset.
        objs = new Object[max];
        System.gc();
        start = 0;
        end = 0;
        size = 0;
    }

    /** 返回值表示是否是新创建的节点 **/
    private boolean endAdd()
    {
        boolean flag = false;
        end++;
        end %= max;
        if (size < max)
        {
            size++;
            flag = true;
        }
        else
        {
            start++;
            start %= max;
        }
        return flag;
    }

    private void startAdd()
    {
        if (size > 0)
        {
            start++;
            start %= max;
            size--;
        }
    }
}
