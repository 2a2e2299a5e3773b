/*
 * On click, calls finishTop on the ActivityStack singleton, which closes the activity at the top
 * of that stack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class MessageCodeHelperClickListener implements View.OnClickListener {
	final MessageCodeActivity activity;

	MessageCodeHelperClickListener(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
