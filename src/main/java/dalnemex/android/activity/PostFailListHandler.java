/*
 * Handles the outcomes that the resend task posts for the failed-post list, on the thread that
 * created the handler. Every message first dismisses the progress dialog. A what of 0 opens the
 * topic's tribe screen, and a what of 1 shows a toast with the message text.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import dalnemex.android.item.TopicItem;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ToastHelper;

class PostFailListHandler extends Handler {
	final PostFailListActivity activity;

	PostFailListHandler(PostFailListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		switch (msg.what) {
		case 0:
			TopicItem item = (TopicItem) msg.obj;
			Intent intent = new Intent();

			// The create time is scaled by 1000 as a long, so 5 becomes 5000.
			intent.putExtra("time", item.getCreateTime() * 1000L);

			// Topics anchored by the current user open in TribeDetailActivity. Others open the
			// person tribe screen with the anchor's contact looked up in the local contact
			// database.
			if (activity.ftInfo.getUid() == item.getAnchorId()) {
				intent.setClass(activity, TribeDetailActivity.class);
			} else {
				intent.setClass(activity, PersonTribeActivity.class);
				intent.putExtra(
						"contact",
						FtCenterController.getInstance()
								.center
								.getDbCenter()
								.contactDb()
								.searchContact(item.getAnchorId()));
			}

			activity.startActivity(intent);

			break;
		case 1:
			String str = (String) msg.obj;
			(new ToastHelper(activity.getApplicationContext(), str)).show();
		}
	}
}
