package dalnemex.android.activity;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import dalnemex.android.R;

/**
 * Infers keyboard state from visible frame height and sizes the panels to match.
 */
class PostDetailLayoutListener implements OnGlobalLayoutListener {
	final PostDetailActivity activity;

	PostDetailLayoutListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Watches the soft keyboard height to size the input panels and hide them
	 * when the keyboard comes up
	 */
	@Override
	public void onGlobalLayout() {
		// the layout pass caused by our own mode change is skipped once
		if (activity.skipNextLayout) {
			// Each soft-input mode change here sets this, so the next layout pass is ignored.
			activity.skipNextLayout = false;
			return;
		}

		// get root view rect
		activity.rootLayout.getWindowVisibleDisplayFrame(activity.visibleRect);

		// get controller view rect
		int bottom = activity.contentView.getBottom();
		// Full root height, used as the baseline for the keyboard height.
		int rootBottom = activity.rootLayout.getRootView().getHeight();

		// offset is the space below the bottom bar, taken off the panel height.
		int offset = rootBottom - bottom;

		// get visible frame height
		int top = (activity.visibleRect.bottom - activity.visibleRect.top);

		// Height hidden by the keyboard: for example, root 1920 with a visible frame of 1100 gives
		// 820.
		int bigHeightDif = rootBottom - top;
		if (activity.resizeOnNextLayout) {
			activity.skipNextLayout = true;
			activity.resizeOnNextLayout = false;
			// Resize mode is restored on a pass after the one that asked for it.
			activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		// keyboard counts as open when it covers more than a quarter of the screen
		if (bigHeightDif > (rootBottom / 4)) {
			// With 820 over 1920/4 = 480 the keyboard counts as shown.
			activity.inputActive = true;

			// Panels match the keyboard height minus offset, so switching does not shift the
			// layout.
			activity.expressionView.setKeyboardHeight(bigHeightDif - offset,
					false);
			activity.attachView.setHeight(bigHeightDif - offset);

			// Only one panel is hidden per pass, expression first; each resets its own flag.
			if (activity.hideExpressionOnKeyboard && activity.expressionView.isShown()) {
				activity.skipNextLayout = true;
				activity.hideExpressionOnKeyboard = false;
				activity.expressionView.setVisibility(View.GONE);
				activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			} else if (activity.hideMoreOnKeyboard && activity.attachView.isShown()) {
				activity.skipNextLayout = true;
				activity.hideMoreOnKeyboard = false;
				activity.attachView.setVisibility(View.GONE);
				activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}

			if (activity.pendingScroll) {
				// pendingScroll is cleared after posting, so each reply triggers one delayed
				// message.
				activity.handler.sendEmptyMessageDelayed(4, 100L);
				activity.pendingScroll = false; // already handled!
			}
		} else {
			activity.inputActive = false;

			// Set by the panel toggles that showed a panel without the keyboard.
			if (activity.refreshing) {
				activity.skipNextLayout = true;
				activity.refreshing = false;
				activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}

			// keepToolbarOnce keeps the toolbar for a single pass and is then cleared.
			if (activity.keepToolbarOnce || activity.attachView.isShown() || activity.expressionView.isShown()) {
				activity.keepToolbarOnce = false;
			} else {
				// Collapses the bar back to the like button while no keyboard or panel is up.
				activity.inputView.setItemVisibility("send", false, View.GONE);
				activity.inputView.setItemVisibility("expression", true, View.GONE);
				activity.inputView.setItemVisibility("pic", true, View.GONE);
				activity.inputView.setItemVisibility("like", true, View.VISIBLE);

				String text = activity.inputView.getText().toString();
				// With an empty draft the reply target falls back to the topic.
				if (text == null || text.length() == 0) {
					activity.headerTopicId = activity.topicId;
				}
				activity.inputView.setHint(activity.getResources().getString(
						R.string.reply)
						+ activity.getResources().getString(R.string.floorHost) + ":");
			}
		}
	}
}
