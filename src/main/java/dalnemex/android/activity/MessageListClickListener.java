/*
 * On click, asks the ActivityStack singleton to finish the activity at its top.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class MessageListClickListener implements View.OnClickListener {
	final MessageListActivity activity;

	MessageListClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
