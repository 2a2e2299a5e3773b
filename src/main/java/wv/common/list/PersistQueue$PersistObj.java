package wv.common.list;

/**
 * 持久化对象
 */
public class PersistQueue$PersistObj {


    /**
     * 构造
     * @param key
     * @param value
     * @param lifeTime
     */
    public PersistQueue$PersistObj(Object key, Object value, int lifeTime) {
        // lifeTime is counted down by PersistQueue.updateLifeTime; -1 never expires.
        this.key = key;
        this.value = value;
        this.lifeTime = lifeTime;
    }

    /** 数据 */
    public Object key;
    public Object value;

    /** 该缓存生命时间 */
    public int lifeTime;
}
