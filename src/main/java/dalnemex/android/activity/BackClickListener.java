/*
 * Back button of the tribe screen: a click finishes the top activity of the shared activity stack,
 * using nothing else from the screen.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.activity2.ActivityStack;

class BackClickListener implements OnClickListener {
	final PersonTribeActivity activity;

	BackClickListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
