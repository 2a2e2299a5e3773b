package wv.common.list;

/**
 * GC资源工厂
 */
public interface ResourceRingBuffer$ResFactory
{
    /**
     * 空插入
     * @return
     */
    public Object buildEmpty();

    /**
     * 初始化对象
     * @param resourceT
     */
    public void init(Object resourceT);

    /**
     * 回收对象
     * @param resourceT
     */
    public void recovery(Object resourceT);

    /**
     * 销毁对象
     * @param resourceT
     */
    public void kill(Object resourceT);
}
