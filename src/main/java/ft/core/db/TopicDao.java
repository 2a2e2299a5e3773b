/*
 * Keeps a local store of topics and the links that file them under tribes, in three tables:
 * t_topic holds one row per topic, addressed by a local row id or a server topic id, while t_ttmap
 * and t_fttmap hold (tribe, topic id, local id, time, status) link rows. Writes to a topic are
 * mirrored onto its link rows, so status changes and deletes touch the topic table first and the
 * link tables only when a topic row matched. Listing reads link rows in time order, then loads
 * their topics in one IN query. Status -2 marks removed rows and is excluded by every listing
 * query; status -1 rows are read back by searchFailTopics.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.other.TopicDetailBean;
import ft.bean.tribe.PostBean;
import ft.bean.tribe.TTMapBean;
import ft.core.entity.tribe.TTMapEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.file.FtFileCenter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import wv.common.helper.DateHelper;

public class TopicDao extends MailDao{
	private static final String I_FTT = "INSERT INTO t_fttmap (tribe_id,topic_id,local_id,create_time,status)VALUES(?,?,?,?,?)";
	private static final String I_TT="INSERT INTO t_ttmap (tribe_id,topic_id,local_id,create_time,status)VALUES(?,?,?,?,?)";
	private static final String D_TT_TLID="DELETE FROM t_ttmap WHERE tribe_id=? AND local_id=?";
	private static final String D_FTT_TLID="DELETE FROM t_fttmap WHERE tribe_id=? AND local_id=?";
	private static final String D_TT_TTID="DELETE FROM t_ttmap WHERE tribe_id=? AND topic_id=?";
	private static final String D_FTT_TTID="DELETE FROM t_fttmap WHERE tribe_id=? AND topic_id=?";
	private static final String U_TT_TTID="UPDATE t_ttmap SET status=? WHERE tribe_id=? AND topic_id=?";
	private static final String U_FTT_TTID="UPDATE t_fttmap SET status=? WHERE tribe_id=? AND topic_id=?";
	private static final String U_TT_TLID="UPDATE t_ttmap SET topic_id=?,create_time=?,status=? WHERE tribe_id=? AND local_id=?";
	private static final String U_FTT_TLID="UPDATE t_fttmap SET topic_id=?,create_time=?,status=? WHERE tribe_id=? AND local_id=?";
	private static final String S_TT_TLID="SELECT * FROM t_ttmap WHERE tribe_id=? AND local_id=?";
	private static final String S_FTT_TLID="SELECT * FROM t_fttmap WHERE tribe_id=? AND local_id=?";
	private static final String INSERT_TOPIC ="INSERT INTO t_topic (topic_id,uid,photo_id,photo_package_id,tribe_id,create_time,last_post_time,last_praise_time,praise_num,post_num,status,is_anonymous,content_type,title,relate_uid_array,content,file_name)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String S_LID="SELECT * FROM t_topic WHERE local_id=?";
	private static final String S_TID="SELECT * FROM t_topic WHERE topic_id=?";
	private static final String S_LIDS="SELECT * FROM t_topic WHERE local_id IN (%s)";
	private static final String S_MAPS_TRID="SELECT * FROM t_ttmap WHERE tribe_id=? AND status>-2 AND create_time<? ORDER BY create_time DESC LIMIT ? OFFSET 0";
	private static final String S_FMAPS="SELECT * FROM t_fttmap WHERE status>-2 AND create_time<? ORDER BY create_time DESC LIMIT ? OFFSET 0";
	private static final String S_FMAPS_BET="SELECT * FROM t_fttmap WHERE status>-2 AND create_time BETWEEN ? AND ? ORDER BY create_time DESC";
	private static final String SFMAPS_BET_TRID="SELECT * FROM t_ttmap WHERE  tribe_id=? AND status>-2 AND create_time BETWEEN ? AND ? ORDER BY create_time DESC";
	private static final String U_TT_LID="UPDATE t_ttmap SET status=? WHERE local_id=?";
	private static final String U_LID="UPDATE t_topic SET status=? WHERE local_id=?";
	private static final String U_TID="UPDATE t_topic SET status=? WHERE topic_id=?";
	
	private static final String UPDATE_TOPIC="UPDATE t_topic SET topic_id=?,create_time=?,last_post_time=?,last_praise_time=?,status=?,relate_uid_array=?,content=? WHERE local_id=?";
	private static final String updateFieldsSql="UPDATE t_topic SET %s WHERE topic_id=?";
	private static final String D_MAP="DELETE FROM t_ttmap WHERE tribe_id=?";
	private static final String D_TT_TID="DELETE FROM t_ttmap WHERE topic_id=?";
	private static final String D_TT_LID="DELETE FROM t_ttmap WHERE local_id=?";
	private static final String D_FTT_TID="DELETE FROM t_fttmap WHERE topic_id=?";
	private static final String D_FTT_LID="DELETE FROM t_fttmap WHERE local_id=?";
	
	private static final String U_F_LID="UPDATE t_topic SET status=? WHERE local_id=? AND status=-1";
	private static final String U_FTT_TID="UPDATE t_fttmap SET status=? WHERE topic_id=?";
	private static final String U_FTT_LID="UPDATE t_fttmap SET status=? WHERE local_id=?";
	private static final String U_TT_TID="UPDATE t_ttmap SET status=? WHERE topic_id=?";
	private static final String U_FAIL_LID="UPDATE t_topic SET status=? WHERE local_id=? AND status=?";
	private static final String D_F_LID="DELETE FROM t_topic WHERE local_id=? AND status!=1";
	private static final String S_FAIL="SELECT * FROM t_topic WHERE status=-1 ORDER BY create_time ASC";
	
	/**
	 * Writes every entity field and stores the returned row id back into the entity as its local
	 * id; an id of -1 is treated as failure and yields 0, anything else yields 1.
	 */
	public final int insertTopic(TopicEntity entity){
		long id=msgDb.exeInsert(INSERT_TOPIC, entity.getTopicId(),entity.getUid(),entity.getPhotoId(),entity.getPhotoPackageId(),
				entity.getTribeId(),entity.getCreateTime(),entity.getLastPostTime(),entity.getLastPraiseTime(),entity.getPraiseNum(),
				entity.getPostNum(),entity.getStatus(),entity.getIsAnonymous(),entity.getContentType(),entity.getTitle(),entity.getRelateUidArray(),
				entity.getContent(),entity.getFileName());
		entity.setLocalId(id);
		return id==-1L?0:1;
	}
	
	/**
	 * Builds a topic created on this device: topic id 0, status 0, one post, no praise, author
	 * taken from the current token. The topic row goes in first because its new local id is needed
	 * for the t_ttmap row that follows, which also carries topic id 0 and status 0.
	 */
	public void insertTopic(TopicEntity entity,long tribeId,long photoId,long photoPackageId,int isAnonymous,String title,List uidList,int contentType,
			String content,String fileName)
	{
		entity.setContent(content);
		entity.setContentType(contentType);
		entity.setCreateTime(DateHelper.curTime());
		entity.setFileName(fileName);
		entity.setPhotoId(photoId);
		entity.setPhotoPackageId(photoPackageId);
		entity.setIsAnonymous(isAnonymous);
		long curTime=DateHelper.curTime();
		entity.setLastPostTime(curTime);
		entity.setLastPraiseTime(curTime);
		entity.setNowTribeId(tribeId);
		entity.setPostNum(1);
		entity.setPraiseNum(0);
		entity.setRelateUidArray(PostBean.listToLongStr(uidList));
		entity.setStatus(0);
		entity.setTitle(title);
		entity.setTopicId(0);
		entity.setTribeId(tribeId);
		entity.setUid(token.getUid());
		insertTopic(entity);
		insertMap(new TTMapEntity(tribeId,0,entity.getLocalId(),entity.getCreateTime(),0));
	}

	public final int insertMap(TTMapEntity entity){
		return msgDb.exeSql(I_TT, entity.getTribeId(),entity.getTopicId(),
				entity.getLocalId(),entity.getCreateTime(),entity.getStatus());
	}
	
	public int insertFMap(TTMapEntity entity){
		return msgDb.exeSql(I_FTT, entity.getTribeId(),entity.getTopicId(),
				entity.getLocalId(),entity.getCreateTime(),entity.getStatus());
	}
	public int insertFMap(long tribeId,long topicId,long localId,long createTime,int status){
		return msgDb.exeSql(I_FTT, tribeId, topicId,localId,createTime,status);
	}
	
	/**
	 * Returns the first matching row, or null when none matches; the cursor is closed on both
	 * paths.
	 */
	public final TopicEntity searchTopicLId(long id){
		Cursor cursor=msgDb.exeQuery(S_LID,id);
		
		TopicEntity entity=null;
		if (cursor.moveToNext()) {
			entity=new TopicEntity(cursor);
		}
		cursor.close();
		return entity;
	}
	
	public final TopicEntity searchTopicTId(long id){
		Cursor cursor=msgDb.exeQuery(S_TID,id);
		TopicEntity entity=null;
		if (cursor.moveToNext()) {
			entity=new TopicEntity(cursor);
		}
		cursor.close();
		return entity;
	}
	
	public final TTMapEntity searchMapTLId(long tribeId,long topicLId){
		Cursor cursor=msgDb.exeQuery(S_TT_TLID,tribeId,topicLId);
		TTMapEntity entity=null;
		if (cursor.moveToNext()) {
			entity=new TTMapEntity(cursor);
		}
		cursor.close();
		return entity;
	}

	public final TTMapEntity searchFMapTLId(long tribeId,long topicLId){
		Cursor cursor=msgDb.exeQuery(S_FTT_TLID,tribeId,topicLId);
		
		TTMapEntity entity=null;
		if (cursor.moveToNext()) {
			entity=new TTMapEntity(cursor);
		}
		cursor.close();
		return entity;
	}
	
	/**
	 * Removes the link in both tables; returns 1 if either delete touched a row, for example 0 + 1
	 * rows gives 1.
	 */
	public final int deleteMapTLId(long tribeId,long topicLId){
		int result=msgDb.exeSql(D_FTT_TLID, tribeId,topicLId)+
		msgDb.exeSql(D_TT_TLID, tribeId,topicLId);
		return result>0?1:0;
	}
	/**
	 * Only topic ids of 1 or more are matched, so link rows still holding topic id 0 are never
	 * deleted here, and a topic id of 0 always returns 0 without a query.
	 */
	public final int deleteMapTTId(long tribeId,long topicId){
		int result=0;
		if(topicId>=1){
			result=msgDb.exeSql(D_FTT_TTID, tribeId,topicId)+
			msgDb.exeSql(D_TT_TTID, tribeId,topicId);
		}
		return result>0?1:0;
	}
	
	public final int updateMapTTId(long tribeId, long topicId, int status){
		int result=msgDb.exeSql(U_TT_TTID,status,tribeId,topicId)+
		msgDb.exeSql(U_FTT_TTID,status,tribeId,topicId);
		return result>0?1:0;
	}
	
	/**
	 * Rewrites both the t_ttmap and t_fttmap rows found by tribe and local id, setting their topic
	 * id, time and status together.
	 */
	public final int updateMapTLId(long tribeId,long topicLId,long newTopicId,long createTime,int status){
		int result= msgDb.exeSql(U_TT_TLID,newTopicId,createTime,status,tribeId,topicLId)+
		msgDb.exeSql(U_FTT_TLID,newTopicId,createTime,status,tribeId,topicLId);
		return result>0?1:0;
	}
 
	/**
	 * Marks the topic as status -2 rather than deleting its row; only if that update matched are
	 * its link rows in both tables deleted.
	 */
	public final int deleteTopicTId(long topicId){
		int result=msgDb.exeSql(U_TID, -2,topicId);
		if(result>0){
			msgDb.exeSql(D_TT_TID,topicId);
			msgDb.exeSql(D_FTT_TID,topicId);
		}
		return result>0?1:0;
	}
	
	public final int deleteTopicLId(long topicLId){
		int result=msgDb.exeSql(U_LID, -2,topicLId);
		if(result>0){
			msgDb.exeSql(D_TT_LID,topicLId);
			msgDb.exeSql(D_FTT_LID,topicLId);
		}
		return result>0?1:0;
	}
	
	/**
	 * First physically deletes the topic row unless its status is 1; on success only the t_ttmap
	 * link goes and -1 is passed to setFailTopicCount. If nothing was deleted, for example a topic
	 * with status 1, it falls back to the status -2 path of deleteTopicLId.
	 */
	public final int deleteFailTopicLId(long topicLId){
		int result=msgDb.exeSql(D_F_LID, topicLId);
		if(result>0){
			msgDb.exeSql(D_TT_LID,topicLId);
			setFailTopicCount(-1, true);
		}
		else
			result=deleteTopicLId(topicLId);
		return result>0?1:0;
	}
	
	public final int updateTopicTId(long topicId,int status){
		int result=msgDb.exeSql(U_TID, status,topicId);
		if(result>0){
			msgDb.exeSql(U_TT_TID,status,topicId);
			msgDb.exeSql(U_FTT_TID,status,topicId);
		}
		return result>0?1:0;
	}
	
	/**
	 * Tries the update on a topic with status -1 first; if that matched, its t_ttmap link is
	 * updated and -1 is passed to setFailTopicCount. Otherwise any topic with that local id is
	 * updated, with both link tables following.
	 */
	public final int updateTopicLId(long topicLId,int status){
		int result=msgDb.exeSql(U_F_LID,status,topicLId);
		if(result>0){
			msgDb.exeSql(U_TT_LID,status,topicLId);
			setFailTopicCount(-1, true);
		}
		else{
			result=msgDb.exeSql(U_LID,status,topicLId);
			if(result>0){
				msgDb.exeSql(U_TT_LID,status,topicLId);
				msgDb.exeSql(U_FTT_LID,status,topicLId);
			}
		}
		return result>0?1:0;
	}
	
	/**
	 * Changes only a topic whose status is -1, so calling it on any other row returns 0 and leaves
	 * the count untouched.
	 */
	public final int updateFailTopicLId(long topicLId,int status){
		int result=msgDb.exeSql(U_FAIL_LID,status,topicLId,-1);
		if(result>0){
			msgDb.exeSql(U_TT_LID,status,topicLId);
			setFailTopicCount(-1, true);
			}
		return result>0?1:0;
	}
	
	/**
	 * Fills create, last post and last praise times all with the bean's create time and sets
	 * status 1. Unlike the other update methods it returns the raw row count.
	 */
	public final int updateTopicLId(long topicLId,TopicDetailBean topic){
		int result=msgDb.exeSql(UPDATE_TOPIC,topic.getTopicId(),topic.getCreateTime(),
				topic.getCreateTime(),topic.getCreateTime(),1,topic.getContent().getRelateUidArray(),
				topic.getContent().getContent(),topicLId);
		return  result;		
	}
	
	/**
	 * Builds the SET clause from the non-null arguments only, each prefixed with a comma that
	 * substring(1) strips. For example postNum 5 and lastPostTime 100 give
	 * "post_num=5,last_post_time=100". With all four null, no SQL runs and 0 is returned.
	 */
	public final int updateTopic(long topicId,Integer postNum,Integer praiseNum,Long lastPostTime,Long lastPraiseTime){
		StringBuilder sb=new StringBuilder();
		if(postNum!=null)
			sb.append(",post_num=").append(postNum);
		if(praiseNum!=null)
			sb.append(",praise_num=").append(praiseNum);
		if(lastPostTime!=null)
			sb.append(",last_post_time=").append(lastPostTime);
		if(lastPraiseTime!=null)
			sb.append(",last_praise_time=").append(lastPraiseTime);
		return sb.length()>0? msgDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), topicId):0 ;
	}

	/**
	 * With increase the value is added inside parentheses, so a negative postNum such as -1 yields
	 * post_num=post_num+(-1); otherwise the column is overwritten.
	 */
	public final int updateTopicPostNum(long topicId,int postNum,boolean increase){
		StringBuilder sb=new StringBuilder();
		if(increase)
			sb.append(",post_num=post_num+(").append(postNum).append(")");
		else
			sb.append(",post_num=").append(postNum);
		return sb.length()>0? msgDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), topicId):0 ;
	}
	
	public final int updateTopicPraiseNum(long topicId,int praiseNum,boolean increase){
		StringBuilder sb=new StringBuilder();
		if(increase)
			sb.append(",praise_num=praise_num+(").append(praiseNum).append(")");
		else
			sb.append(",praise_num=").append(praiseNum);
		return sb.length()>0? msgDb.exeSql(String.format(updateFieldsSql, sb.substring(1)), topicId):0 ;
	}
	
	/**
	 * Results are keyed by server topic id, so two beans with the same id leave only the last one
	 * in the map.
	 */
	public final Map<Long,TopicEntity> upsertTopics(List<TopicDetailBean> topics){
		Map<Long,TopicEntity> result=new HashMap<Long,TopicEntity>();
		for (TopicDetailBean topic : topics) {
			TopicEntity entity=upsertTopic(topic);
			result.put(entity.getTopicId(), entity);
		}
		return result;
	}
	
	/**
	 * Looks the topic up by server id. A new one is inserted with a fresh local id. An existing
	 * one has its counts rewritten and, unless already 1, its status forced to 1 in the topic row
	 * and both link tables; the returned entity is updated to match.
	 */
	public final TopicEntity upsertTopic(TopicDetailBean topic){
		TopicEntity entity;
		entity=searchTopicTId(topic.getTopicId());
		if(entity==null)
		{
			entity=new TopicEntity(topic);
			// content types 2, 3 and 4 carry a local file
			switch (entity.getContentType()) {
			case 2:
			case 3:
			case 4:
				entity.setFileName(FtFileCenter.createFileName());
				break;
			default:
				break;
			}
			insertTopic(entity);
		}
		else
		{
			entity.setPostNum(topic.getPostNum());
			entity.setPraiseNum(topic.getPraiseNum());
			updateTopic(topic.getTopicId(), topic.getPostNum(), topic.getPraiseNum(), null,null);
			if(entity.getStatus()!=1){
				updateTopicTId(topic.getTopicId(), 1);
				entity.setStatus(1);
			}
		}
		return entity;
	}
	
	/**
	 * A new link row is created with status 1. An existing row takes status 1 only when the bean's
	 * ttStatus is 1, and -2 for any other value.
	 */
	public final TTMapEntity upsertMapTLId(TTMapBean id,long topicLId ){
		TTMapEntity entity=searchMapTLId(id.getTribeId(), topicLId);
		if(entity==null)
		{
			entity=new TTMapEntity(id.getTribeId(),id.getTopicId(),topicLId,id.getCreateTime(),1);
			insertMap(entity);
		}
		else
		{
			entity.setStatus(id.getTtStatus()==1?1:-2);
			updateMapTLId(id.getTribeId(), topicLId,id.getTopicId(), id.getCreateTime(), entity.getStatus());
		}
		return entity;
	}
	
	/**
	 * A missing row is inserted into t_fttmap only, while an existing one is updated through
	 * updateMapTLId, which writes rows in both link tables.
	 */
	public final TTMapEntity upsertFMapTLId(TTMapBean id,long topicLId ){
		TTMapEntity entity=searchFMapTLId(id.getTribeId(), topicLId);
		if(entity==null)
		{
			entity=new TTMapEntity(id.getTribeId(),id.getTopicId(),topicLId,id.getCreateTime(),1);
			insertFMap(entity);
		}
		else
		{
			entity.setStatus(id.getTtStatus()==1?1:-2);
			updateMapTLId(id.getTribeId(), topicLId,id.getTopicId(), id.getCreateTime(), entity.getStatus());
		}
		return entity;
	}
	
	/**
	 * Clears every t_ttmap link of the tribe and returns the statement's result directly; topic
	 * rows stay.
	 */
	public final int deleteMapTId(long tribeId){
		return msgDb.exeSql(D_MAP,tribeId);
	}
	
	/**
	 * Expects a comma-separated list of local ids, which is placed into the IN clause as is. A
	 * null list returns an empty map without a query.
	 */
	public final Map<Long,TopicEntity> searchTopicLIds(String lIds){
		Map<Long,TopicEntity> result=new HashMap<Long,TopicEntity>();
		if(lIds!=null){
			Cursor cursor=msgDb.exeQuery(String.format(S_LIDS, lIds));
			while (cursor.moveToNext()) {
				TopicEntity entity=new TopicEntity(cursor);
				result.put(entity.getLocalId(), entity);
			}
			cursor.close();
			return result;
		}
		return result;
	}

	/**
	 * Reads and closes the link cursor first, gathering local ids as ",3,7,9" and dropping the
	 * leading comma before the lookup. Topics are returned in the cursor's order and a link
	 * without a topic row is skipped. Each link gets its own copy of the topic so one topic filed
	 * under two tribes appears twice with distinct nowTribeId values.
	 */
	public final List<TopicEntity> searchTopics(Cursor cursor){
		List<TTMapEntity> mapIds=new LinkedList<TTMapEntity>();
		StringBuilder sb=new  StringBuilder();
		while (cursor.moveToNext()) {
			TTMapEntity entity=new TTMapEntity(cursor);
			sb.append(",").append(entity.getLocalId());
			mapIds.add(entity);
		}
		cursor.close();
		List<TopicEntity> topics=new LinkedList<TopicEntity>();
		if(mapIds.size()>0)
		{
			Map<Long, TopicEntity> tmp=searchTopicLIds(sb.substring(1));
			for (TTMapEntity mapId : mapIds) {
				TopicEntity entity=tmp.get(mapId.getLocalId());
				if(entity!=null){
					TopicEntity now=new TopicEntity(entity);
					now.setNowTribeId(mapId.getTribeId());
					topics.add(now);
				}
			}
			
		}
		return topics;
	}
	
	/**
	 * Pages backwards in time: only links older than createTime, newest first, at most nums of
	 * them.
	 */
	public final List<TopicEntity> searchTopicsTrId(long tribeId,long createTime,int nums){
		Cursor cursor=msgDb.exeQuery(S_MAPS_TRID,tribeId,createTime,nums);
		return searchTopics(cursor);
	}
	
	public final List<TopicEntity> searchFTopics(long createTime,int nums){
		Cursor cursor=msgDb.exeQuery(S_FMAPS,createTime,nums);
		return searchTopics(cursor);
	}
	
	/**
	 * BETWEEN is inclusive at both ends and no row limit applies.
	 */
	public final List<TopicEntity> searchTopicsBetween(long tribeId,long start,long end){
		Cursor cursor=msgDb.exeQuery(SFMAPS_BET_TRID,tribeId,start,end);
		return searchTopics(cursor);
	}
	
	public final List<TopicEntity> searchFTopicsBetween(long start,long end){
		Cursor cursor=msgDb.exeQuery(S_FMAPS_BET,start,end);
		return searchTopics(cursor);
	}
	
	/**
	 * Reads topics with status -1 directly, oldest first, without going through the link tables,
	 * so nowTribeId is set from the topic's own tribe id.
	 */
	public final List<TopicEntity> searchFailTopics(){
		Cursor cursor=msgDb.exeQuery(S_FAIL);
		List<TopicEntity> result=new LinkedList<TopicEntity>();
		while (cursor.moveToNext()) {
			TopicEntity entity=new TopicEntity(cursor);
			entity.setNowTribeId(entity.getTribeId());
			result.add(entity);
		}
		cursor.close();
		return result;
	}
}
