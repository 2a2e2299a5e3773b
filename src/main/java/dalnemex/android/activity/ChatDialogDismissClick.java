/*
 * Dialog button handler reached through an add-friend listener: it starts the request loading on
 * that listener's chat activity, then closes the shared notifyDialog.
 */
package dalnemex.android.activity;

import android.view.View;

/**
 * 显示加载并关闭对话框
 */
class ChatDialogDismissClick implements View.OnClickListener {
	final ChatActivityAddFriendClickListener parent;

	ChatDialogDismissClick(ChatActivityAddFriendClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View arg0) {
		parent.activity.showRequestLoading();
		parent.activity.notifyDialog.dismiss();
	}
}
