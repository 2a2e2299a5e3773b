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

		activity.updateInputState();
		// Mirrors the expression toggle but uses attachView and hideMoreOnKeyboard.
		if (!activity.attachView.isShown()) {

			if (activity.expressionView.isShown()) {
				activity.expressionView.setVisibility(View.GONE);
				activity.attachView.setVisibility(View.VISIBLE);
			} else {
				if (activity.inputActive) {
					// Pan before showing the panel so hiding the keyboard does not resize the
					// window.
					activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
					activity.attachView.setVisibility(View.VISIBLE);
					activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					activity.attachView.setVisibility(View.VISIBLE);
					// No keyboard to hide; the layout listener restores resize mode later.
					activity.refreshing = true;
				}
			}
		} else {
			activity.hideMoreOnKeyboard = true;
			if (!activity.inputActive) {
				// toggleSoftInput flips state, so it only runs while the keyboard is down.
				activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
