/*
 * Pairs a tribe ID with a topic ID and a creation time, plus a local ID and status. It is loaded
 * from a cursor row, built from explicit values, or updated from another entity or a TTMapBean.
 */
package ft.core.entity.tribe;

import android.database.Cursor;

import ft.bean.tribe.TTMapBean;

import java.io.Serializable;

public class TTMapEntity implements Serializable{
    private static final long serialVersionUID = 1L;

    protected long tribeId;
    protected long topicId;
    protected long createTime;

    // 本地字段
    protected long localId;// 本地ID
    protected int status;

    public TTMapEntity() {

    }

    /**
     * Reads the cursor's current row without moving or closing it; all five named columns must be
     * in the projection.
     */
    public TTMapEntity(Cursor cursor) {
        tribeId = cursor.getLong(cursor.getColumnIndex("tribe_id"));
        topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        localId = cursor.getLong(cursor.getColumnIndex("local_id"));
        createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        status = cursor.getInt(cursor.getColumnIndex("status"));
    }

    /**
     * The argument order is tribeId, topicId, localId, createTime and then status; the three
     * leading longs still compile when swapped, so callers must keep this order.
     */
    public TTMapEntity(long tribeId, long topicId, long localId, long createTime, int status) {
        super();
        this.tribeId = tribeId;
        this.topicId = topicId;
        this.localId = localId;
        this.createTime = createTime;
        this.status = status;
    }

    /**
     * Copies all five fields, localId included.
     */
    public void set(TTMapEntity ttMapEntity) {
        tribeId = ttMapEntity.tribeId;
        topicId = ttMapEntity.topicId;
        localId = ttMapEntity.localId;
        status = ttMapEntity.status;
        createTime = ttMapEntity.createTime;
    }

    /**
     * Takes status from the bean's getTtStatus and leaves localId unchanged, unlike
     * set(TTMapEntity), which also copies localId.
     */
    public void set(TTMapBean bean) {
        tribeId = bean.getTribeId();
        topicId = bean.getTopicId();
        status = bean.getTtStatus();
        createTime = bean.getCreateTime();
    }

    public long getTribeId() {
        return tribeId;
    }

    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Holds whatever the bean's ttStatus supplied through set(TTMapBean); no constructor here
     * forces it to 1.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
