/*
 * Holds per-slot usage statistics for the ring buffer; set resets the times and counters for a
 * fresh or recovered resource but leaves flag, which getResourceInfo fills from the slot state.
 */
package wv.common.list;

/**
 * 资源信息
 */
public final class ResourceRingBuffer$ResourceInfo
{
    /** 创建时间 */
    public long createTime = 0L;
    /** 上次使用时间 */
    public long lastTime = 0L;
    /** 累计使用时长 */
    public long sumUseTime = 0L;
	/** 上次使用时长 */
    public long lastUseTime = 0L;
    /** 使用次数 */
    public int useCount = 0;
    /** 标识 */
    public int flag = 0;

    /**
     * 设置资源信息
     * @param createTime
     */
    public void set(long createTime)
    {
        this.createTime = createTime;
        this.lastTime = createTime;
        this.sumUseTime = 0;
        this.lastUseTime = 0;
		this.useCount = 0;
    }
}
