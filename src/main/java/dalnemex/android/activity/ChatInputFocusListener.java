/*
 * On every focus change of the input view, gained or lost, records which bottom panel is open and
 * restores the expression button icon, in the same way as ChatEmojiButtonClick.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;

/**
 * 焦点变化 恢复表情按钮图标
 */
class ChatInputFocusListener implements View.OnFocusChangeListener {
	final ChatActivity activity;

	ChatInputFocusListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.expressionView.isShown()) {
			// The expression panel takes precedence; hasUnread is set only when the add panel
			// alone is showing.
			activity.expressionWanted = true;
		} else if (activity.addView.isShown()) {
			activity.hasUnread = true;
		}
		activity.inputView.getItemView("expression", false)
				.setBackgroundResource(R.drawable.ic_chat_expression);
	}
}
