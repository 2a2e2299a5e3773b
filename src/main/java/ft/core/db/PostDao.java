/*
 * Reads and writes rows of the t_post table, which holds posts as well as comments and replies,
 * through the msgDb helper and the token user inherited from TopicDao. A locally created entry
 * goes through the long insertPost overload, which fills defaults and works out the post type, and
 * then through the short overload, which stores the row and writes the new local_id back into the
 * entity. Rows are found by the local_id the database assigned or by post_id. upsertPost joins
 * both paths: it returns the stored row for a post_id, inserting or reactivating it as needed.
 * Every query closes its cursor before returning.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.tribe.PostBean;
import ft.core.entity.tribe.PostEntity;
import ft.core.file.FtFileCenter;

import java.util.LinkedList;
import java.util.List;

import wv.common.helper.DateHelper;

/**
 * 动态 数据库交互
 */
public class PostDao extends TopicDao {

    ////////////////////////////////  创建 [	insertPost	](2)  ////////////////////////////////////

    /**
     * [	创建帖子/评论/回复	]
     */
    public final int insertPost(PostEntity post) {
        String sql = INSERT_POST;
        // The arguments follow the column order of INSERT_POST one for one, so a column added to
        // the statement needs its getter added at the same position here.
        long localId = msgDb.exeInsert(sql, post.getPostId(), post.getTopicId(), post.getToPostId(),
                post.getTribeId(), post.getUid(), post.getPhotoId(), post.getPhotoPackageId(), post.getFloor(),
                post.getCreateTime(), post.getIsAnonymous(), post.getPostType(), post.getStatus(),
                post.getContentType(), post.getRelateUidArray(), post.getContent(), post.getFileName());
        // A failed insert yields -1, and that value is still stored as the local id; the return
        // value turns it into 0 for failure and 1 for success.
        post.setLocalId(localId);
        return (localId == -1 ? 0 : 1);
    }
    /**
     * Builds a new entry for the current user from the caller's values and hands it to the short
     * overload; the entity passed in is filled in place, and that call sets its local id.
     */
    public int insertPost(PostEntity post,long topicId,long toPostId,long tribeId,long photoId,long photoPackageId,int isAnonymous,int contentType,List<Long> relateUserIds,String content,String fileName) {
        post.setContent(content);
        post.setCreateTime(DateHelper.curTime());
        post.setContentType(contentType);
        post.setFileName(fileName);
        // post_id and floor start at 0 and status at 0; updatePostLId later replaces post_id and
        // floor and sets status to 1.
        post.setFloor(0);
        post.setPostId(0);
        // Equal ids mark a top-level post (type 2); otherwise toPostId names the entry being
        // answered, which is looked up by its post_id.
        if (topicId == toPostId) {
            // 创建帖子
            post.setPostType(2);
        } else {
            // 创建评论/回复
            PostEntity p = searchPostPId(toPostId);
            if (p != null) {
                // A reply to an anonymous entry gets type 22, and a reply to any other found
                // target gets 12.
                post.setPostType(p.getIsAnonymous() == 1 ? 22 : 12);
                if (relateUserIds == null) {
                    relateUserIds = new LinkedList<>();
                }
                // The target's uid is put first in the related users. This changes a list the
                // caller passed in, and creates one when none was given.
                relateUserIds.add(0, p.getUid());
            } else {
                // When the target is not stored locally, the type falls back to 12 and no uid is
                // added.
                post.setPostType(12);
            }
        }
        post.setRelateUidArray(PostBean.listToLongStr(relateUserIds));
        post.setStatus(0);
        post.setTopicId(topicId);
        post.setToPostId(toPostId);
        post.setUid(token.getUid());
        post.setTribeId(tribeId);
        post.setIsAnonymous(isAnonymous);
        post.setPhotoId(photoId);
        post.setPhotoPackageId(photoPackageId);
        return insertPost(post);
    }
    private static final String INSERT_POST = "INSERT INTO t_post " +
            "(post_id,topic_id,to_post_id,tribe_id,uid,photo_id,photo_package_id,floor,create_time,is_anonymous,post_type,status,content_type,relate_uid_array,content,file_name)" +
            "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    ////////////////////////////////  查询 (4)  ////////////////////////////////////

    /**
     * [	根据local_id查询帖子/评论	] searchPostLId
     */
    public final PostEntity searchPostLId(long local_id) {
        Cursor cursor = msgDb.exeQuery(S_LID, local_id);
        PostEntity p = null;
        // Only the first matching row is used; null means no row matched.
        if (cursor.moveToNext()) p = new PostEntity(cursor);
        cursor.close();
        return p;
    }
    private static final String S_LID = "SELECT * FROM t_post WHERE local_id=?";

    /**
     * [	根据post_id查询帖子/评论	] searchPostPId
     */
    public final PostEntity searchPostPId(long post_id) {
        Cursor cursor = msgDb.exeQuery(S_PID, post_id);
        PostEntity p = null;
        if (cursor.moveToNext()) p = new PostEntity(cursor);
        cursor.close();
        return p;
    }
    private static final String S_PID = "SELECT * FROM t_post WHERE post_id=?";

    /**
     * [	查询帖子列表	] searchPostsTId
     */
    public final List<PostEntity> searchPostsTId(long topic_id, long create_time, int limit) {
        List<PostEntity> list = new LinkedList<>();
        // create_time is an exclusive lower bound, so passing the time of the last row already
        // loaded gives the next page: with rows at 100, 200 and 300, create_time 100 and limit 2
        // return 200 and 300. Rows with status -2 or lower are left out.
        Cursor cursor = msgDb.exeQuery(S_TID, topic_id, create_time, limit);
        while (cursor.moveToNext())
            list.add(new PostEntity(cursor));
        cursor.close();
        return list;
    }
    private static final String S_TID = "SELECT * FROM t_post WHERE topic_id=? AND create_time>? AND status>-2 ORDER BY create_time ASC LIMIT ? OFFSET 0";

    /**
     * [	获取帖子列表	]
     */
    public final List<PostEntity> searchPostsBetweenTId(long topic_id, long start_time, long get_time) {
        List<PostEntity> list = new LinkedList<>();
        // BETWEEN includes both ends, so rows created exactly at start_time or get_time are
        // returned; the status filter is the same as in S_TID.
        Cursor cursor = msgDb.exeQuery(S_BET_TID, topic_id, start_time, get_time);
        while (cursor.moveToNext())
            list.add(new PostEntity(cursor));
        cursor.close();
        return list;
    }
    private static final String S_BET_TID = "SELECT * FROM t_post WHERE topic_id=? AND create_time BETWEEN ? AND ? "
            + " AND status>-2 ORDER BY create_time ASC";


    ////////////////////////////////  修改 (3)  ////////////////////////////////////

    /**
     * [	根据local_id修改帖子/评论	]
     */
    public final int updatePostLId(long local_id, PostBean p) {
        // Copies the bean's values onto the row found by local_id and always sets status to 1;
        // exeSql's result is passed straight through.
        return msgDb.exeSql(U_P_LID, p.getPostId(), p.getFloor(), p.getCreateTime(), p.getPostType(), 1, p.getRelateUidArray(), p.getContent(), local_id);
    }
    private static final String U_P_LID = "UPDATE t_post SET post_id=?,floor=?,create_time=?,post_type=?,status=?,relate_uid_array=?,content=? WHERE local_id=?";

    /**
     * [	根据local_id修改帖子/评论	]
     */
    public final int updatePostStatusLId(long local_id, int p) {
        return msgDb.exeSql(U_S_LID, p, local_id);
    }
    private static final String U_S_LID = "UPDATE t_post SET status=? WHERE local_id=?";

    /**
     * [	根据pid修改帖子/评论	]
     */
    public final int updatePostStatusPId(long pid, int p) {
        return msgDb.exeSql(U_S_PID, p, pid);
    }
    private static final String U_S_PID = "UPDATE t_post SET status=? WHERE post_id=?";


    ////////////////////////////////  删除 (2)  ////////////////////////////////////

    /**
     * [	根据post_id删除帖子/评论	]
     */
    public final int deletePostPId(long pid) {
        return msgDb.exeSql(D_PID, pid);
    }
    private static final String D_PID = "DELETE FROM t_post WHERE post_id=?";

    /**
     * [	根据local_id删除帖子/评论	]
     */
    public final int deletePostLId(long local_id) {
        return msgDb.exeSql(D_LID, local_id);
    }
    private static final String D_LID = "DELETE FROM t_post WHERE local_id=?";


    ////////////////////////////////  插入/更新 [	upsertPost	](1)  ////////////////////////////////////

    /**
     * [	获取帖子/评论,没有的话插入	]
     */
    public final PostEntity upsertPost(PostBean bean) {
        // The bean's post_id alone decides whether the row already exists.
        PostEntity p = searchPostPId(bean.getPostId());
        if (p == null) {
            p = new PostEntity(bean);
            // Only content types 2, 3 and 4 get a fresh file name from FtFileCenter before the
            // insert; other types are inserted without one being set here.
            switch (p.getContentType()) {
                case 2:
                case 3:
                case 4:
                    p.setFileName(FtFileCenter.createFileName());
            }
            insertPost(p);
        } else {
            // An existing row is forced to status 1 both in the table and in the returned entity,
            // so callers see the value the row now holds.
            if (p.getStatus() != 1) {
                updatePostStatusPId(p.getPostId(), 1);
                p.setStatus(1);
            }
        }
        return p;
    }
}
