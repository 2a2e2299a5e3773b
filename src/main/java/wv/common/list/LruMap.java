/*
 * Keeps key-value entries in recency order on top of the inherited map and linked list: each find
 * or put of a key relinks its entry next to the tail, so the head end holds the entries touched
 * least recently. Every public operation here takes the single ReentrantLock, so calls from
 * different threads run one at a time.
 */
package wv.common.list;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * lru算法的map
 *
 */
public class LruMap extends ListMap{


    /**
     * Set once by the constructor, which rejects values below 1; callers read it through
     * getCapacity.
     */
    protected int capacity;
    protected ReentrantLock lock;

    public LruMap(int capacity){
        if(capacity<1){
            throw new RuntimeException("capacity can not less than 1");
        }
        this.capacity = capacity;
        this.lock = new ReentrantLock();
    }


    public Object find(Object key) {
        lock.lock();
        Entity entity = (Entity) map.get(key);
        Object result = null;
        if(entity!=null){
            // Unlinking before reinserting keeps the entry in the list exactly once while it moves
            // to the most recent end.
            deleteNode(entity);
            insertNextNode(tail,entity);
            result = entity.data.value;
        }
        lock.unlock();
        return result;
    }


    /**
     * 向集合里添加值
     * @param key
     * @param value
     */
    public Object put(Object key, Object value) {
        lock.lock();
        Object oldValue = null;
        Entity entity = (Entity) map.get(key);
        // An existing key keeps its entry object, so only the value and its list position change
        // and the old value is returned; a new key returns null.
        if(entity!=null){
            oldValue =entity.data.value;
            entity.data.value = value;
            deleteNode(entity);
        }
        else{
            entity = new Entity(key,value);
            map.put(key,entity);
        }
        insertNextNode(tail,entity);

        lock.unlock();
        return oldValue;
    }

    @Override
    public Object remove(Object key) {
        lock.lock();
        Object resultt = super.remove(key);
        lock.unlock();
        return resultt;
    }

    @Override
    public Map.Entry first() {
        lock.lock();
        Map.Entry resultt = super.first();
        lock.unlock();
        return resultt;
    }

    @Override
    public Map.Entry last() {
        lock.lock();
        Map.Entry resultt = super.last();
        lock.unlock();
        return resultt;
    }

    @Override
    public Map.Entry popFirst() {
        lock.lock();
        Map.Entry resultt = super.popFirst();
        lock.unlock();
        return resultt;
    }

    @Override
    public Map.Entry popLast() {
        lock.lock();
        Map.Entry resultt = super.popLast();
        lock.unlock();
        return resultt;
    }

    @Override
    public String toString(){
        lock.lock();
        String resultt = super.toString();
        lock.unlock();
        return resultt;
    }


    public int getCapacity() {
        return capacity;
    }
}
