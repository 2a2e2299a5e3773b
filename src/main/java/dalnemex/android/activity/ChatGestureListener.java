/*
 * Gesture callbacks for the chat input area. A long press or a double tap calls
 * ChatActivity.toggleExpression. A confirmed single tap opens or closes the expression panel,
 * swapping it with the add panel or with the soft keyboard and updating the panel flags and the
 * button icon.
 */
package dalnemex.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import dalnemex.android.R;

class ChatGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ChatActivity activity;

	ChatGestureListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		activity.toggleExpression();
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		activity.toggleExpression();
		return super.onDoubleTap(e);
	}

	// 点击 显示表情
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// GestureDetector calls onSingleTapConfirmed only for a tap that is not part of a double
		// tap, so this path and onDoubleTap do not both run for the same taps.
		View expressionButton = activity.inputView.getItemView(
				"expression", false);
		if (!activity.expressionView.isShown()) {
			expressionButton.setBackgroundResource(R.drawable.ic_chat_keyboard);
			// The groups are refreshed each time the panel opens, before it becomes visible.
			activity.expressionView.refreshGroups();
			// From the add panel, the expression panel simply replaces it, and the keyboard is not
			// touched on this path.
			if (activity.addView.isShown()) {
				activity.expressionView.setVisibility(View.VISIBLE);
				activity.inputPending = false;
				activity.addView.setVisibility(View.GONE);
				return super.onSingleTapConfirmed(e);
			} else {
				activity.expressionWanted = false;
				// Pan mode with state-hidden is set before the panel appears, so the keyboard
				// stays down while the panel occupies its space.
				activity.window.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
								| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				activity.expressionView.setVisibility(View.VISIBLE);
				activity.inputPending = false;
				if (activity.keyboardShowing) {
					activity.inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					// If the keyboard is already down there is nothing to toggle, so
					// softInputRequested is recorded instead.
					activity.softInputRequested = true;
				}
			}
		} else {
			expressionButton.setBackgroundResource(R.drawable.ic_chat_expression);
			activity.expressionWanted = true;
			// When closing the panel, toggleSoftInput flips the keyboard's state, so it is only
			// called while the keyboard is down, which brings it back up.
			if (!activity.keyboardShowing) {
				activity.inputMethodManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onSingleTapConfirmed(e);
	}
}
