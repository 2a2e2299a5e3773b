/*
 * Holds one praise record, in which five fields mirror a PraiseBean and localId and status are
 * local-only. An entity is built from a cursor row, from explicit values, or from a bean with
 * status set to 1, and set(PraiseEntity) copies all seven fields from another instance.
 */
package ft.core.entity.tribe;

import android.database.Cursor;

import ft.bean.tribe.PraiseBean;

import java.io.Serializable;

public class PraiseEntity implements Serializable{
    private static final long serialVersionUID = 1L;

    protected long praiseId = 0;
    protected long topicId = 0;
    protected long tribeId = 0;
    protected long uid = 0;
    protected long createTime = 0;

    // 本地字段
    protected long localId;// 本地ID
    protected int status;

    public PraiseEntity() {

    }

    /**
     * The argument order starts with localId and then praiseId, unlike the order in which the
     * fields are declared. Swapped adjacent long arguments still compile, so callers must match
     * this order.
     */
    public PraiseEntity(long localId, long praiseId, long topicId, long tribeId, long uid,
            long createTime, int status) {
        super();
        this.localId = localId;
        this.praiseId = praiseId;
        this.topicId = topicId;
        this.tribeId = tribeId;
        this.uid = uid;
        this.createTime = createTime;
        this.status = status;
    }

    /**
     * Reads the cursor's current row without moving or closing it; all seven named columns must be
     * in the projection.
     */
    public PraiseEntity(Cursor cursor) {
        localId = cursor.getLong(cursor.getColumnIndex("local_id"));
        praiseId = cursor.getLong(cursor.getColumnIndex("praise_id"));
        topicId = cursor.getLong(cursor.getColumnIndex("topic_id"));
        tribeId = cursor.getLong(cursor.getColumnIndex("tribe_id"));
        uid = cursor.getLong(cursor.getColumnIndex("uid"));
        createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        status = cursor.getInt(cursor.getColumnIndex("status"));
    }

    /**
     * Sets status to 1 after copying, because set(PraiseBean) does not touch status; localId stays
     * 0.
     */
    public PraiseEntity(PraiseBean bean) {
        set(bean);
        status = 1;
    }

    /**
     * Leaves localId and status unchanged, so an existing entity keeps its local state when it is
     * updated from a bean.
     */
    public void set(PraiseBean bean) {
        praiseId = bean.getPraiseId();
        topicId = bean.getTopicId();
        tribeId = bean.getTribeId();
        uid = bean.getUid();
        createTime = bean.getCreateTime();
    }

    /**
     * Copies every field, local ones included, so the target ends up matching the source field for
     * field.
     */
    public void set(PraiseEntity praiseEntity) {
        praiseId = praiseEntity.praiseId;
        topicId = praiseEntity.topicId;
        tribeId = praiseEntity.tribeId;
        uid = praiseEntity.uid;
        createTime = praiseEntity.createTime;
        localId = praiseEntity.localId;
        status = praiseEntity.status;
    }

    public long getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(long praiseId) {
        this.praiseId = praiseId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTribeId() {
        return tribeId;
    }

    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
