/*
 * Keeps the send button's enabled state in step with the reply box.
 */
package dalnemex.android.activity;

import android.text.Editable;

class PostDetailTextWatcher implements dalnemex.android.component.TextChangeCallback {
	final PostDetailActivity activity;

	PostDetailTextWatcher(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * When to input empty content, disable reply button or vice versa
	 */
	@Override
	public void onTextChanged(Editable s) {
		// Send stays enabled for empty text while a picture is pending; for example, zero chars
		// plus an image path still allows sending.
		if (s.length() == 0 && activity.pendingImagePath == null) {
			activity.inputView.getItemView("send", false).setEnabled(false);
		} else {
			activity.inputView.getItemView("send", false).setEnabled(true);
		}
	}
}
