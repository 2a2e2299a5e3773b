package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Toggles the expression panel against the soft keyboard
 */
class PostDetailInputToggleListener implements OnClickListener {
	/**
	 * Activity whose input panels and keyboard flags this listener switches.
	 */
	final PostDetailActivity activity;

	PostDetailInputToggleListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the expression panel, or goes back to the soft keyboard when it is
	 * already shown
	 */
	@Override
	public void onClick(View view) {
		// Reply tools are shown on every click, whichever branch runs next.
		activity.updateInputState();
		if (!activity.expressionView.isShown()) {
			activity.expressionView.refreshGroups();

			/**
			 * If the other panel is shown, swap it for the expression panel
			 */
			if (activity.attachView.isShown()) {
				activity.expressionView.setVisibility(View.VISIBLE);
				activity.attachView.setVisibility(View.GONE);
			} else {
				/**
				 * Show the expression panel and hide the soft keyboard if it is up
				 */
				activity.hideExpressionOnKeyboard = false;
				// Pan mode keeps the window from resizing while the keyboard goes away under the
				// panel.
				activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				activity.expressionView.setVisibility(View.VISIBLE);

				if (activity.inputActive) {
					// toggleSoftInput flips the keyboard, so it is only called when the keyboard
					// is known to be up.
					activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					// The layout listener restores resize mode once it sees the keyboard gone.
					activity.refreshing = true;
				}
			}
		} else {
			// The layout listener hides the panel when it next sees the keyboard up.
			activity.hideExpressionOnKeyboard = true;
			// show the keyboard, the panel is hidden once it is up
			if (!activity.inputActive) {
				activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
