/*
 * Back click handler for the chat background selection screen; it finishes the top entry of
 * ActivityStack and does not read its stored activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class BackgroundSelectDismissClick implements View.OnClickListener {
	@SuppressWarnings("unused")
	final ChatBackgroundSelectActivity activity;

	BackgroundSelectDismissClick(ChatBackgroundSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
