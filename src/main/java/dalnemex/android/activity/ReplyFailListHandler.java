/*
 * Handles the outcomes of the failed-reply fetch on the thread that created the handler. Every
 * message first dismisses the progress dialog. A what of 0 opens PostDetailActivity on the reply's
 * topic, and a what of 1 toasts the message text.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ft.core.entity.tribe.MailEntity;
import ft.core.entity.tribe.TopicEntity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ToastHelper;

class ReplyFailListHandler extends Handler {
	final ReplyFailListActivity activity;

	ReplyFailListHandler(ReplyFailListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		switch (msg.what) {
		case 0:
			MailEntity mail = (MailEntity) msg.obj;
			// The topic is looked up in the local topic database by the mail's topic id. Its local
			// id, topic id and tribe id then go to the detail screen.
			TopicEntity weiba = FtCenterController.getInstance().center
					.getDbCenter().topicDb()
					.searchTopicTId(mail.getTopicId());
			Intent intent = new Intent(activity, PostDetailActivity.class);
			// Unlike the failed-post list, the time is passed as stored and is not multiplied by
			// 1000.
			intent.putExtra("time", mail.getCreateTime());
			intent.putExtra("localId", weiba.getLocalId());
			intent.putExtra("topicId", weiba.getTopicId());
			intent.putExtra("tribeId", weiba.getTribeId());
			activity.startActivity(intent);
			break;
		case 1:
			String str = (String) msg.obj;
			(new ToastHelper(activity.getApplicationContext(), str)).show();
			break;
		}
	}
}
