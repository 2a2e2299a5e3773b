/*
 * Switches the post screen between the expression panel and the soft keyboard, flipping isSending:
 * false when the panel opens, true when the panel is already showing.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class InputToggleClickListener implements OnClickListener {
	final PostActivity activity;

	InputToggleClickListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.expressionView.isShown()) {
			// The panel's groups are refreshed before it becomes visible.
			this.activity.expressionView.refreshGroups();

			this.activity.isSending = false;
			this.activity.window.setSoftInputMode(32);
			this.activity.expressionView.setVisibility(View.VISIBLE);
			// The keyboard toggle depends on imageLimitReached: on opening it toggles only when
			// the flag is set, on closing only when it is not.
			if (this.activity.imageLimitReached) {
				this.activity.inputMethodManager.toggleSoftInput(0, 2);
			}
		} else {
			this.activity.isSending = true;
			if (!this.activity.imageLimitReached)
				this.activity.inputMethodManager.toggleSoftInput(0, 2);
		}
	}
}
