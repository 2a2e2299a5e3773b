package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

/**
 * Input edit text focus change callback
 */
class PostDetailFocusChangeListener implements OnFocusChangeListener {
	final PostDetailActivity activity;

	PostDetailFocusChangeListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hide expression gallery when reply edit text get focus
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Expression panel takes priority; the layout listener does the actual hiding.
		if (activity.expressionView.isShown()) {
			activity.hideExpressionOnKeyboard = true;
		} else if (activity.attachView.isShown()) {
			activity.hideMoreOnKeyboard = true;
		}
		activity.updateInputState();
	}
}
