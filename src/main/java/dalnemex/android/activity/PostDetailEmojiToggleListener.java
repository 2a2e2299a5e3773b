package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Toggles the second input panel against the soft keyboard
 */
class PostDetailEmojiToggleListener implements OnClickListener {
	/**
	 * Activity whose panels and keyboard flags this listener switches.
	 */
	final PostDetailActivity activity;

	PostDetailEmojiToggleListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Show the panel, or go back to the soft keyboard when it is already shown
	 */
	public void onClick(View view) {

		activity.showReplyTools();
		// Mirrors the expression toggle but uses morePanel and hideMoreOnKeyboard.
		if (!activity.morePanel.isShown()) {

			if (activity.expressionPanel.isShown()) {
				activity.expressionPanel.setVisibility(View.GONE);
				activity.morePanel.setVisibility(View.VISIBLE);
			} else {
				if (activity.keyboardShown) {
					// Pan before showing the panel so hiding the keyboard does not resize the
					// window.
					activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
					activity.morePanel.setVisibility(View.VISIBLE);
					activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					activity.morePanel.setVisibility(View.VISIBLE);
					// No keyboard to hide; the layout listener restores resize mode later.
					activity.resizeOnKeyboardHidden = true;
				}
			}
		} else {
			activity.hideMoreOnKeyboard = true;
			if (!activity.keyboardShown) {
				// toggleSoftInput flips state, so it only runs while the keyboard is down.
				activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
