/*
 * Processes a GetPostsTask result with status 200. It upserts contacts and posts, and reports
 * posts created after the request offset through addPosts. Each removed post id gets status -2,
 * and the stored topic's counts and last post time are refreshed. onError does nothing.
 */
package ft.core.task.tribe;

import ft.bean.tribe.PostBean;
import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;

import java.util.LinkedList;
import java.util.List;

public class GetPostsTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	public GetPostsTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetPostsTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		onError((GetPostsTask) task, ex);
	}
	
	public void onResult(GetPostsTask task) {
		if (task.resp.getStatus() == 200) {
			for (SimpleInfoBean info : (List<SimpleInfoBean>)task.resp.getSinfos()) {
				dbCenter.upsertContact(info);
			}
			
			// The removed id list is taken from the response as is, and the status loop below
			// iterates over it.
			task.removePosts = task.resp.getRemovePosts();
			
			task.addPosts = new LinkedList();
			for (PostBean pb : (List<PostBean>)task.resp.getPosts()) {
				PostEntity pe = dbCenter.upsertPost(pb);
				// Every post is stored, but only strictly newer ones are reported. With offset
				// 300, a post created at 300 is stored yet left out of addPosts.
				if (pe.getCreateTime() > task.offset) {
					task.addPosts.add(pe);
				}
			}
			
			// 标记为已删除
			for (Long pid : (List<Long>)task.removePosts) {
				dbCenter.updatePostStatusPId(pid, -2);
			}
			
			TopicEntity topic = dbCenter.searchTopicTId(task.topicId);
			if (topic != null) {
				Long upOffset = null;
				// The new offset is written only if it is later than the stored last post time;
				// otherwise null is passed.
				if (topic.getLastPostTime() < task.resp.getNewOffset()) {
					upOffset = task.resp.getNewOffset();
				}
				
				dbCenter.updateTopic(task.topicId, task.resp.getPostNum(), task.resp.getPraiseNum(), upOffset, null);
			}
		}
	}
	
	public void onError(GetPostsTask task, Exception ex) {
		
	}
}
