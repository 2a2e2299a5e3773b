/*
 * Acts on the messages MessageListTaskCallback posts for MessageListActivity, after first
 * dismissing the wait dialog if it is showing. What 0 carries the opened MailEntity: its topic is
 * looked up in the local topic database, and PostDetailActivity starts with the local, topic and
 * tribe ids. What 1 shows msg.obj as a toast.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ft.core.entity.tribe.MailEntity;
import ft.core.entity.tribe.TopicEntity;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ToastHelper;

class MessageListHandler extends Handler {
	final MessageListActivity activity;

	MessageListHandler(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
			activity.waitDialog.dismiss();
		}
		Intent intent = null;
		TopicEntity topicEntity = null;
		switch (msg.what) {
		case 0:
			MailEntity mailEntity = (MailEntity) msg.obj;
			topicEntity = FtCenterController
					.getInstance()
					.center
					.getDbCenter()
					.topicDb()
					.searchTopicTId(mailEntity.getTopicId());
			intent = new Intent(activity, PostDetailActivity.class);
			// Only mail types 21 and 22 add the mail's creation time as the time extra.
			if (mailEntity.getMailType() == 21
					|| mailEntity.getMailType() == 22) {
				intent.putExtra("time", mailEntity.getCreateTime());
			}
			intent.putExtra("localId", topicEntity.getLocalId());
			intent.putExtra("topicId", mailEntity.getTopicId());
			intent.putExtra("tribeId", mailEntity.getTribeId());
			intent.putExtra("isMessage", true);
			activity.startActivity(intent);
			break;
		case 1:
			String message = (String) msg.obj;
			new ToastHelper(activity.getApplicationContext(), message).show();
			break;
		}
	}
}
