/*
 * Processes a GetPraisesTask result with status 200. Contacts and all returned praises are
 * upserted and collected into addPraises, and removed praise ids are passed to updatePraisePId
 * with -2. The stored topic's counts and last praise time are then refreshed. Unlike posts in the
 * GetPosts callback, praises are not filtered by time. onError does nothing.
 */
package ft.core.task.tribe;

import ft.bean.tribe.PraiseBean;
import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.PraiseEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;

import java.util.LinkedList;
import java.util.List;

public class GetPraisesTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	public GetPraisesTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetPraisesTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		onError((GetPraisesTask) task, ex);
	}
	
	public void onResult(GetPraisesTask task) {
		if (task.resp.getStatus() == 200) {
			for (SimpleInfoBean info : (List<SimpleInfoBean>)task.resp.getSinfos()) {
				dbCenter.upsertContact(info);
			}
			
			// The removed list comes from the response unchanged and is iterated over below.
			task.removePraises = task.resp.getRemovePraises();
			
			// addPraises is created only on a 200 response, so its getter returns null before
			// then.
			task.addPraises = new LinkedList();
			for (PraiseBean pb : (List<PraiseBean>)task.resp.getPraises()) {
				PraiseEntity pe = dbCenter.upsertPraise(pb);
				task.addPraises.add(pe);
			}
			
			// 标记为已删除
			for (Long pid : (List<Long>)task.removePraises) {
				dbCenter.updatePraisePId(pid, -2);
			}
			
			TopicEntity topic = dbCenter.searchTopicTId(task.topicId);
			if (topic != null) {
				Long praiseOffset = null;
				// Example: with a stored last praise time of 800 and a new offset of 900, 900 is
				// written. A new offset of 800 or less passes null.
				if (topic.getLastPraiseTime() < task.resp.getNewOffset()) {
					praiseOffset = task.resp.getNewOffset();
				}
				
				// Here the post-time argument is null and praiseOffset fills the last argument,
				// the reverse of the post callbacks.
				dbCenter.updateTopic(task.topicId, task.resp.getPostNum(), task.resp.getPraiseNum(), null, praiseOffset);
			}
		}
	}
	
	public void onError(GetPraisesTask task, Exception ex) {
		
	}
}
