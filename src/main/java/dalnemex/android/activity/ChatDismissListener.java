package dalnemex.android.activity;

import android.content.DialogInterface;

import dalnemex.android.activity2.ActivityStack;

/**
 * When its dialog is dismissed, marks the chat activity as exiting and finishes the top of
 * ActivityStack, so closing the dialog also leaves the screen.
 */
class ChatDismissListener implements DialogInterface.OnDismissListener {
	final ChatActivity activity;

	ChatDismissListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.exiting = true;
		ActivityStack.getInstance().finishTop();
	}

}
