/*
 * On click, records which bottom panel is open, setting expressionWanted for the expression panel
 * or else hasUnread for the add panel, and puts the expression icon back.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;

/**
 * 点击时恢复表情按钮图标
 */
class ChatEmojiButtonClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatEmojiButtonClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.expressionView.isShown()) {
			// Only one flag is set; with neither panel showing, both flags keep their values.
			activity.expressionWanted = true;
		} else if (activity.addView.isShown()) {
			activity.hasUnread = true;
		}
		activity.inputView.getItemView("expression", false)
				.setBackgroundResource(R.drawable.ic_chat_expression);
	}
}
