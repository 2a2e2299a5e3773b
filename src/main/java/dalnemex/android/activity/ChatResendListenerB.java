/*
 * Record callback that confirms a resend. It shows the activity's shared TwoButtonDialog, creating
 * it if needed, sets the resend prompt as its title, and attaches a ChatResendClickListenerB for
 * this record and item.
 */
package dalnemex.android.activity;

import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.R;
import dalnemex.android.component.ChatRecordItem;
import dalnemex.android.component.RecordCallback;
import dalnemex.android.dialog.TwoButtonDialog;

/**
 * 创建重发点击 即dialog的确定按键监听器
 */
class ChatResendListenerB implements RecordCallback {
	final ChatActivity activity;
	private final ChatRecordItem listener;

	ChatResendListenerB(ChatActivity activity, ChatRecordItem listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	@SuppressWarnings("deprecation")
	// 点击重发 确认框
	public void onRecord(final ChatRecordEntity entity) {
		// The dialog lives on the activity and is created lazily here, and
		// ChatResendClickListenerB dismisses it afterwards.
		if (activity.notifyDialog == null) {
			activity.notifyDialog = new TwoButtonDialog(activity, R.style.froumDialog);
		}
		activity.notifyDialog.show();
		activity.notifyDialog.setTitle(activity.getResources().getString(
				R.string.confirm_chat_resend));
		// Each call installs a fresh listener holding the current entity and item, so the button
		// acts on that record.
		activity.notifyDialog
				.setOnCancelClickListener(new ChatResendClickListenerB(this, entity,
						listener));
	}
}
