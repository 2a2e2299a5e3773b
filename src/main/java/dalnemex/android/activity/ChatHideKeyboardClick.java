/*
 * Back click handler for the chat screen: it hides the soft keyboard using the focused view's
 * window token, then finishes the top of ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

/**
 * 隐藏键盘并关闭页面
 */
class ChatHideKeyboardClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatHideKeyboardClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The hide request is skipped when the input method is not active.
		if (activity.inputMethodManager.isActive()) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
		ActivityStack.getInstance().finishTop();
	}
}
