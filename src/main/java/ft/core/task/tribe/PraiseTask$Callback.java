/*
 * Settles the local praise row identified by localId once the praise request finishes. On status
 * 200 the row is updated with the server's praise. On any other status, or on an error, the row is
 * deleted and updateTopicPraiseNum is called for the topic with -1. The two failure paths do the
 * same work.
 */
package ft.core.task.tribe;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class PraiseTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public PraiseTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	public void onResult(PraiseTask task) {
		if (task.resp.getStatus() != 200) {
			dbCenter.deletePraiseLId(task.localId);
			dbCenter.updateTopicPraiseNum(task.topicId, -1, true);
		} else {
			dbCenter.updatePraiseLId(task.localId, task.resp.getPraise());
		}
	}

	public void onError(PraiseTask task, Exception e) {
		dbCenter.deletePraiseLId(task.localId);
		dbCenter.updateTopicPraiseNum(task.topicId, -1, true);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((PraiseTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((PraiseTask) task, e);
	}
}
