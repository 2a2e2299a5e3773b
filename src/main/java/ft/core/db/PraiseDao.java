/*
 * Keeps the t_praise table, one row per praise with topic, tribe, user, time and status, using the
 * same msgDb helper and token user as the post methods it inherits. A local praise is inserted by
 * insertPraise. updatePraiseLId later copies the praise_id and create_time from a PraiseBean onto
 * that row and sets status 1. Rows can be reached by local_id, by praise_id, or by the pair of
 * topic and user. upsertPraise returns the row for a bean's praise_id, inserting or reactivating
 * it. Each query reads rows into new entities and closes its cursor.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.tribe.PraiseBean;
import ft.core.entity.tribe.PraiseEntity;

import java.util.LinkedList;
import java.util.List;

import wv.common.helper.DateHelper;

/**
 * 赞 数据库交互
 */
public class PraiseDao extends PostDao {

    ////////////////////////////////  插入 [	insertPraise	](2)  ////////////////////////////////////

    /**
     * [	添加点赞	]
     */
    public final int insertPraise(PraiseEntity praise) {
        String sql = INSERT_PRAISE;
        // Columns are bound in the order of INSERT_PRAISE. The database id is written back even
        // when it is -1, and the result is 0 on failure and 1 on success.
        long localId = msgDb.exeInsert(sql, praise.getPraiseId(), praise.getTopicId(),
                praise.getTribeId(), praise.getUid(), praise.getCreateTime(), praise.getStatus());
        praise.setLocalId(localId);
        return (localId == -1 ? 0 : 1);
    }
    public final PraiseEntity insertPraise(long topicId,long tribeId) {
        // The praise is stamped with the current user and time. The entity is returned whatever
        // the insert gave, so a failure shows only as a local id of -1.
        PraiseEntity p = new PraiseEntity(0L, 0L, topicId, tribeId, token.getUid(), DateHelper.curTime(), 1);
        insertPraise(p);
        return p;
    }
    private static final String INSERT_PRAISE = "INSERT INTO t_praise " +
            "(praise_id,topic_id,tribe_id,uid,create_time,status)" +
            "VALUES(?,?,?,?,?,?)";

    ////////////////////////////////  查询 (3)  ////////////////////////////////////

    /**
     * [	根据local_id查询赞	] searchPraiseLId
     */
    public final PraiseEntity searchPraiseLId(long localId) {
        Cursor cursor = msgDb.exeQuery(S_LID, localId);
        PraiseEntity p = null;
        if (cursor.moveToNext()) {
            p = new PraiseEntity(cursor);
        }
        cursor.close();
        return p;
    }
    /**
     * These private constants share names with PostDao's, but private fields are not inherited, so
     * each query here uses its own t_praise statement.
     */
    private static final String S_LID = "SELECT * FROM t_praise WHERE local_id=?";

    /**
     * [	查询赞	] searchPraiseTUId
     */
    public final PraiseEntity searchPraiseTUId(long topicId,long uid) {
        // If several rows share the topic and user, only the first one the cursor yields is
        // returned.
        Cursor cursor = msgDb.exeQuery(S_TUID, topicId, uid);
        PraiseEntity p = null;
        if (cursor.moveToNext()) {
            p = new PraiseEntity(cursor);
        }
        cursor.close();
        return p;
    }
    private static final String S_TUID = "SELECT * FROM t_praise WHERE topic_id=? AND uid=?";

    /**
     * [	根据赞的id查询赞	] searchPraisePId
     */
    public final PraiseEntity searchPraisePId(long praiseId) {
        Cursor cursor = msgDb.exeQuery(S_PID, praiseId);
        PraiseEntity p = null;
        if (cursor.moveToNext()) p = new PraiseEntity(cursor);
        cursor.close();
        return p;
    }
    private static final String S_PID = "SELECT * FROM t_praise WHERE praise_id=?";

    ////////////////////////////////  修改 (4)  ////////////////////////////////////

    /**
     * [	根据local_id修改赞	]
     */
    public final int updatePraiseLId(long localId, PraiseBean bean) {
        // Status is always written as 1 here, whatever the bean holds.
        return msgDb.exeSql(U, bean.getPraiseId(), bean.getCreateTime(), 1, localId);
    }
    private static final String U = "UPDATE t_praise SET praise_id=?,create_time=?,status=? " +
            "WHERE local_id=?";

    /**
     * [	根据local_id修改赞状态	]
     */
    public final int updatePraiseLId(long localId, int status) {
        return msgDb.exeSql(U_LID, status, localId);
    }
    private static final String U_LID =
            "UPDATE t_praise SET status=? WHERE local_id=?";

    /**
     * [	根据赞的id修改赞状态	]
     */
    public final int updatePraisePId(long praiseId, int status) {
        return msgDb.exeSql(U_PID, status, praiseId);
    }
    private static final String U_PID =
            "UPDATE t_praise SET status=? WHERE praise_id=?";

    /**
     * [	根据topicId+uid修改赞状态	]
     */
    public final int updatePraiseTUId(long topicId, long uid, int status) {
        // Changes all rows that match both the topic and the user.
        return msgDb.exeSql(U_TUID, status, topicId, uid);
    }
    private static final String U_TUID = "UPDATE t_praise SET status=? WHERE topic_id=? AND uid=?";

    ////////////////////////////////  删除 (3)  ////////////////////////////////////

    /**
     * [	根据local_id删除赞	]
     */
    public final int deletePraiseLId(long localId) {
        return msgDb.exeSql(D_LID, localId);
    }
    private static final String D_LID = "DELETE FROM t_praise WHERE local_id=?";

    /**
     * [	根据赞的id删除赞	]
     */
    public final int deletePraisePId(long praiseId) {
        return msgDb.exeSql(D_PID, praiseId);
    }
    private static final String D_PID = "DELETE FROM t_praise WHERE praise_id=?";

    /**
     * [	根据topicId+uid删除赞	]
     */
    public final int deletePraiseTUId(long topicId, long uid) {
        // Removes all of this user's praises on the topic.
        return msgDb.exeSql(D_TUID, topicId, uid);
    }
    private static final String D_TUID = "DELETE FROM t_praise wHERE topic_id=? AND uid=?";


    ////////////////////////////////  插入/更新 [	upsertPraise	](1)  ////////////////////////////////////

    /**
     * [	获取赞,没有的话插入	]
     */
    public final PraiseEntity upsertPraise(PraiseBean bean) {
        // A missing row is built from the bean and inserted. An existing row whose status is not 1
        // is set to 1 both in the table and in the returned entity.
        PraiseEntity p = searchPraisePId(bean.getPraiseId());
        if (p == null) {
            p = new PraiseEntity(bean);
            insertPraise(p);
        } else {
            if (p.getStatus() != 1) {
                updatePraisePId(bean.getPraiseId(), 1);
                p.setStatus(1);
            }
        }
        return p;
    }

    ////////////////////////////////  查询列表 [	searchPraisesTId	](1)  ////////////////////////////////////

    /**
     * [	从本地数据库读取赞列表	] searchPraisesTId
     */
    public final List<PraiseEntity> searchPraisesTId(long topicId, long createTime, int limit) {
        List<PraiseEntity> list = new LinkedList<>();
        // Paging works as in searchPostsTId: create_time is exclusive, rows come oldest first, at
        // most limit of them are returned, and rows with status -2 or lower are skipped.
        Cursor cursor = msgDb.exeQuery(S_TID, topicId, createTime, limit);
        while (cursor.moveToNext()) list.add(new PraiseEntity(cursor));
        cursor.close();
        return list;
    }
    private static final String S_TID = "SELECT * FROM t_praise WHERE topic_id=? AND create_time>? AND status>-2 ORDER BY create_time ASC LIMIT ? OFFSET 0";



}
