/*
 * Close button of the failed-reply list. It finishes the top entry of the shared activity stack
 * instead of calling finish here.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.activity2.ActivityStack;

class ReplyFailListCloseListener implements OnClickListener {
	final ReplyFailListActivity activity;

	ReplyFailListCloseListener(ReplyFailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
