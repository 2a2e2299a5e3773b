/*
 * Click handler for the add panel. If the panel is closed it opens it, taking the place of the
 * expression panel or the soft keyboard. If the panel is already open it brings the keyboard back.
 * It coordinates the two panels and the keyboard through flags on ChatActivity.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import dalnemex.android.R;

/**
 * 根据状态显示或隐藏添加面板
 */
class ChatExpressionToggleClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatExpressionToggleClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.addView.isShown()) {
			activity.addView.showPager();
			// When switching straight from the expression panel, the expression button's icon is
			// reset because that panel is closing.
			if (activity.expressionView.isShown()) {
				activity.expressionView.setVisibility(View.GONE);
				activity.inputView.getItemView("expression", false)
						.setBackgroundResource(R.drawable.ic_chat_expression);
				activity.addView.setVisibility(View.VISIBLE);
			} else {
				if (activity.keyboardShowing) {
					// Pan mode with state-hidden is set before the keyboard is toggled away, so
					// the window pans rather than resizing while the panel takes the keyboard's
					// place.
					activity.window.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
									| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					activity.addView.setVisibility(View.VISIBLE);
					activity.inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					activity.addView.setVisibility(View.VISIBLE);
					// There is no keyboard to hide here, so softInputRequested is set instead of
					// toggling.
					activity.softInputRequested = true;
				}
			}
		} else {
			activity.hasUnread = true;
			// toggleSoftInput flips the keyboard's state, so it is called only while the keyboard
			// is hidden, which makes it show.
			if (!activity.keyboardShowing) {
				activity.inputMethodManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
