/*
 * Handles a GetPostsBetweenTask result on status 200. It upserts contacts and every returned post,
 * collecting each stored PostEntity into addPosts, then refreshes the topic's post and praise
 * counts. Unlike the GetPosts callback, no post is filtered by time and no removals are processed.
 * onError does nothing.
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

public class GetPostsBetweenTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	public GetPostsBetweenTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetPostsBetweenTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		onError((GetPostsBetweenTask) task, ex);
	}
	
	public void onResult(GetPostsBetweenTask task) {
		if (task.resp.getStatus() == 200) {
			for (SimpleInfoBean info : (List<SimpleInfoBean>)task.resp.getSinfos()) {
				dbCenter.upsertContact(info);
			}
			
			// addPosts is created only on a 200 response, so getAddPosts returns null before then.
			task.addPosts = new LinkedList();
			for (PostBean pb : (List<PostBean>)task.resp.getPosts()) {
				PostEntity pe = dbCenter.upsertPost(pb);
				task.addPosts.add(pe);
			}
			
			// The topic update runs only when the topic is already stored locally.
			TopicEntity topic = dbCenter.searchTopicTId(task.topicId);
			if (topic != null) {
				Long upOffset = null;
				// The last post time only advances. If it is stored as 500 and the new offset is
				// 700, 700 is passed; otherwise null is passed for that argument.
				if (topic.getLastPostTime() < task.resp.getNewOffset()) {
					upOffset = task.resp.getNewOffset();
				}
				
				dbCenter.updateTopic(task.topicId, task.resp.getPostNum(), task.resp.getPraiseNum(), upOffset, null);
			}
		}
	}
	
	public void onError(GetPostsBetweenTask task, Exception ex) {
		
	}
}
