/*
 * Finishes a SendPostTask after its HTTP call: a 200 response overwrites the locally stored post
 * with the server's copy and notifies the listener center, while a non-200 status or an exception
 * both go to failHandle. Each entry point first reloads t.post from the database by t.localId, and
 * does nothing at all if that row is missing.
 */
package ft.core.task.tribe;

import ft.bean.tribe.PostBean;
import ft.common.ALog;
import ft.core.FtListenerCenterImpl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.MailEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;

public class SendPostTask$Callback extends TaskCallback {

	private FtDbCenter				dbCenter;
	private FtListenerCenterImpl	lsnCenter;



	public SendPostTask$Callback(FtDbCenter dbCenter, FtListenerCenterImpl lsnCenter) {
		this.dbCenter = dbCenter;
		this.lsnCenter = lsnCenter;
	}



	@Override
	public void onResult(JsonHttpTask task) {
		onResult((SendPostTask) task);
	}



	public void onResult(SendPostTask t) {
		t.post = dbCenter.searchPostLId(t.localId);
		if (t.post != null) {
			if (t.resp.getStatus() != 200) {
				failHandle(t, null);
			} else {
				PostBean post = t.resp.getPost();
				// The row is written before the entity is patched, so the stored post already
				// holds the server values when the listener runs.
				dbCenter.updatePostLId(t.localId, post);

				dbCenter.updateTopicPostNum(t.topicId, 1, true);

				t.post.setPostId(post.getPostId());
				t.post.setFloor(post.getFloor());
				t.post.setCreateTime(post.getCreateTime());
				t.post.setContent(post.getContent());
				t.post.setStatus(1);

				lsnCenter.onSendPostResult(t.post);
			}
		}
	}



	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((SendPostTask) task, e);
	}



	public void onError(SendPostTask t, Exception e) {
		t.post = dbCenter.searchPostLId(t.localId);

		ALog.log("send post", "error");

		if (t.post != null) {
			failHandle(t, e);
		}
	}

	/**
	 * Requires a non-null t.post, which both callers check first. The -1 status is written even
	 * when the topic is missing, but the listener is only told when the topic is found.
	 */
	public void failHandle(SendPostTask t, Exception e) {
		dbCenter.updatePostStatusLId(t.localId, -1);
		t.post.setStatus(-1);

		TopicEntity te = dbCenter.searchTopicTId(t.topicId);
		if (te != null) {
			MailEntity me = dbCenter.searchMail(t.localId);
			// Checking for an existing mail row first means a repeated failure of the same local
			// id adds no second row and does not raise the fail count again.
			if (me == null) {
				me = new MailEntity(t.localId,
						t.topicId,
						t.localId,
						t.tribeId,
						t.post.getUid(),
						t.post.getPhotoId(),
						t.post.getPhotoPackageId(),
						0,
						1,
						-2,
						t.post.getCreateTime(),
						t.post.getIsAnonymous(),
						t.post.getContentType(),
						te.getContentType(),
						t.post.getRelateUidArray(),
						t.post.getContent(),
						te.getTitle(),
						te.getContent(),
						te.getFileName());
				dbCenter.insertMail(me);

				dbCenter.setFailPostCount(1, true);
			}

			if (e == null) {
				lsnCenter.onSendPostFail(t.post);
			} else {
				lsnCenter.onSendPostFail(t.post, e);
			}
		}
	}

}
