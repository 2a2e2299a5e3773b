/*
 * When the reply input is tapped while the expression or attach panel is open, flags that panel to
 * be hidden once the keyboard comes up, then refreshes the activity's input state.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PostDetailInputClickListener implements OnClickListener {
	final PostDetailActivity activity;

	PostDetailInputClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hide expression gallery when input edit text is clicked
	 */
	public void onClick(View v) {
		if (activity.expressionView.isShown()) {
			activity.hideExpressionOnKeyboard = true;
		} else if (activity.attachView.isShown()) {
			activity.hideMoreOnKeyboard = true;
		}
		activity.updateInputState();
	}
}
