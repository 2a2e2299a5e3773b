/*
 * On click, hides the soft keyboard and then finishes the top activity of ActivityStack, so the
 * keyboard is put away before the screen closes.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class MessageCodeKeyboardClickListener implements View.OnClickListener {
	final MessageCodeActivity activity;

	MessageCodeKeyboardClickListener(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		ActivityStack.getInstance().finishTop();
	}
}
