/*
 * Close button of the praise list. It finishes the top entry of the shared activity stack.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.activity2.ActivityStack;

class PraiseListCloseListener implements OnClickListener {
	final PraiseListActivity activity;

	PraiseListCloseListener(PraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
