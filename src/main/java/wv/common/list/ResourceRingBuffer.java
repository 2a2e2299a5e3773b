/*
 * Pools a fixed array of factory-built objects and hands out slot indexes instead of the objects.
 * Each slot's state lives in an atomic flag: -1 empty, 0 initialised and idle, 1 in use, and each
 * transition is a compare-and-set, so two callers cannot move the same slot from the same state.
 * initResource moves a slot out of -1, applyResource and freeResource toggle it between 0 and 1,
 * and the recovery and kill methods return it to -1 through the factory. Threads waiting for a
 * slot sleep on one condition that freeResource signals.
 */
package wv.common.list;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import wv.common.api.IDestory;
import wv.common.helper.DateHelper;

/**
 * 固定内存块的GC资源环形队列集合
 * 多个可修改包装类 按块预分配并利用数组单向循环,利用内存池特性
 */
public class ResourceRingBuffer implements IDestory
{
    private final int capacity;
    /**
     * With capacity a power of two, cursor & mask turns the ever-growing cursor into a slot index.
     */
    private final int mask;
    private final AtomicIntegerArray flags;
    private final Object[] objs;
    private final ResourceRingBuffer$ResourceInfo[] infos;
    /**
     * Starts at -1 so the first incrementAndGet yields slot 0; applyResource advances it to spread
     * claims round-robin.
     */
    private final AtomicLong cursor;
    private final Lock lock;
    private final Condition condition;
    private final ResourceRingBuffer$ResFactory factory;
    /**
     * Counts slots whose flag is 0 or 1; usingNum counts only those at 1.
     */
    private final AtomicInteger size;
    private final AtomicInteger usingNum;
    private boolean isRun;

    /**
     * 构造函数
     * 容量向上取整为2的幂
     */
    public ResourceRingBuffer(int capacity,ResourceRingBuffer$ResFactory factory){
        // Doubles from 2 until it reaches the request: 5 becomes 8, 8 stays 8, and 1 or less
        // becomes 2.
        int c = 2;
        while(capacity>c){c<<=1;}
        this.capacity = c;
        this.mask = this.capacity -1;
        this.flags = new AtomicIntegerArray(this.capacity);
        this.objs  = new Object[this.capacity];
        this.infos = new ResourceRingBuffer$ResourceInfo[this.capacity];

        this.cursor = new AtomicLong(-1);
        this.lock = new ReentrantLock();
        this.condition = lock.newCondition();
        this.factory = factory;
        this.size = new AtomicInteger(0);
        this.usingNum = new AtomicInteger(0);
        this.isRun = true;

        for (int i = 0; i < this.capacity; i++) {
            infos[i] = new ResourceRingBuffer$ResourceInfo();
            objs[i] = factory.buildEmpty();
            flags.set(i, -1);
        }
    }

    /** 销毁 */
    @Override
    public final void destory() {
        if(isRun){
            //回收所有资源
            mustRecoveryResources();
            isRun = false;
        }
    }


    /**
     * 初始化一个资源
     * @return
     */
    public final int initResource(boolean applyUse){
        // The size check skips the scan when every slot is already live; the scan takes the first
        // empty slot and -1 is returned if none is found.
        if(isRun && size.get()<capacity){
            for (int i = 0; i < capacity; i++) {
                if(flags.compareAndSet(i,-1,1)){
                    factory.init(objs[i]);
                    infos[i].set(DateHelper.curTime());
                    size.incrementAndGet();

                    if(applyUse){
                        // The slot is claimed as in use before init and its final flag is written
                        // after init, so a thread that reads it as 0 also sees the initialised object.
                        flags.lazySet(i,1);
                        infos[i].useCount++;
                        usingNum.incrementAndGet();
                        return i;
                    }
                    else{
                        flags.lazySet(i,0);
                        return i;
                    }
                }
            }
        }
        return -1;
    }


    /**
     * 直接杀死一个有效对象且立即回收
     * @param index
     */
    public final void killResource(int index){
        // An idle slot is recovered normally; a slot still in use is torn down with kill and drops
        // from both counters.
        if (flags.compareAndSet(index,0,-1)) {
            recoveryRes(index);
        }
        else if(flags.compareAndSet(index,1,-1)){
            size.decrementAndGet();
            usingNum.decrementAndGet();
            factory.kill(objs[index]);
            infos[index].set(0);
        }
    }

    /**
     * 恢复一个空闲资源
     * @param index
     */
    private final void recoveryRes(final int index){
        size.decrementAndGet();
        factory.recovery(objs[index]);
        infos[index].set(0);
    }


    /**
     * 恢复所有空闲资源(会阻塞)
     */
    private final void mustRecoveryResources(){
        // Keeps passing over the slots until in-use ones have been freed and recovered, waking at
        // least every 100 ms; interrupts are swallowed, so this only returns once size reaches 0.
        while (size.get()>0){
            for (int i = 0; i < capacity; i++) {
                if(flags.compareAndSet(i,0,-1)){
                    recoveryRes(i);
                }
            }
            try {waitForRes(100);} catch (InterruptedException ignored) {}
        }
    }

    /**
     * 尝试恢复数个资源
     * @param num
     * @return 成功个数
     */
    public final int tryRecoveryResources(int num){
        int count=0;
        for (int i = 0; i < capacity; i++) {
            if(flags.compareAndSet(i,0,-1)){
                recoveryRes(i);
                // Stops once num slots are recovered; a num of 0 or less still recovers one, since
                // count is already 1 at the first check.
                if((++count)>=num){
                    return count;
                }
            }
        }
        return count;
    }

    /**
     * 尝试恢复一个资源
     * @return boolean
     */
    public final boolean tryRecoveryResource(final int index){
        boolean result = false;
        if(flags.compareAndSet(index,0,-1)){
            recoveryRes(index);
            result = true;
        }
        return result;
    }

    /**
     * 阻塞地恢复一个资源
     * @param index
     * @param timeleft 阻塞时间或占用时间超时
     * @return 有效返回true 无效返回false
     */
    public final boolean recoveryResource(int index,int timeleft) throws InterruptedException {
        long time = 0;
        while(isRun && size.get()!=0){
            if(flags.compareAndSet(index,0,-1)){
                recoveryRes(index);
                return true;
            }
            // Elapsed wait time is summed per round, so with timeleft 250 the loop gives up after
            // about three 100 ms waits; a signal ends a wait early.
            if(time>timeleft){break;}
            time += waitForRes(100);
        }
        return false;
    }

    /**
     * 阻塞获取一个可用资源下标
     * @param timeleft 阻塞时间或占用时间超时
     */
    public final int applyResource(int timeleft) throws InterruptedException {
        // With no initialised slot there is nothing to wait for, so -1 is returned at once.
        if(size.get()==0){return -1;}

        long time = 0;
        while(isRun){
            // Each round makes capacity claim attempts starting from the shared cursor before
            // waiting.
            for (int i = 0; i < capacity; i++) {
                int index = (int)(cursor.incrementAndGet() & mask);
                if(flags.compareAndSet(index,0,1)){
                    infos[index].lastTime = DateHelper.curTime();
                    infos[index].useCount++;
                    usingNum.incrementAndGet();
                    return index;
                }
            }
            if(time>timeleft){break;}
            time += waitForRes(100);
        }
        return -1;
    }

    /**
     * 根据下标获取资源
     * @param index
     * @return obj
     */
    public final Object get(int index){
        // Accepts the -1 that applyResource or initResource return on failure and maps it to null.
        return index==-1 ? null : objs[index];
    }

    /**
     * 释放资源
     */
    public final void freeResource(final int index){
        // Only a slot in use is released, so a second free of the same index does nothing;
        // lastTime, set when the slot was applied, gives the length of this use.
        if (flags.compareAndSet(index,1,0)) {
            usingNum.decrementAndGet();
            long time = DateHelper.curTime();
            infos[index].lastUseTime = time-infos[index].lastTime;
            infos[index].sumUseTime += infos[index].lastUseTime;
            infos[index].lastTime = time;
            signal();
        }
    }

    /**
     * 获取状态
     */
    public final ResourceRingBuffer$ResourceInfo getResourceInfo(int index){
        // Copies the live flag into the shared info object, which callers receive directly rather
        // than as a snapshot.
        infos[index].flag = flags.get(index);
        return infos[index];
    }


    /**
     * 限时等待通知，返回等待的毫秒数
     */
    protected final long waitForRes(int timeout) throws InterruptedException {
        final long start = System.currentTimeMillis();
        lock.lock();
        try {
            condition.await(timeout,TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
        // Returns the real elapsed milliseconds, which is less than timeout when a signal arrives
        // first.
        return System.currentTimeMillis()-start;
    }

    /**
     * 等待通知，返回等待的毫秒数
     */
    protected final long waitForRes() throws InterruptedException {
        final long start = System.currentTimeMillis();
        lock.lock();
        try {
            condition.await();
        } finally {
            lock.unlock();
        }
        return System.currentTimeMillis()-start;
    }

    /**
     * 通知一个等待的线程
     */
    protected final void signal(){
        lock.lock();
        condition.signal();
        lock.unlock();
    }



    /**getter setter**/
    public final int getCapacity() {
        return capacity;
    }

    public final int getSize() {
        return size.get();
    }

    public final int getUsingNum() {
        return usingNum.get();
    }

    public final void resetIndex(){
        // The next applyResource starts scanning again from slot 0.
        cursor.set(-1);
    }
}
