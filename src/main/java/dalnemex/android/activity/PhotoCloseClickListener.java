/*
 * Close button of the photo picker: a click finishes the topmost activity on the shared stack
 * without setting a result.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.activity2.ActivityStack;

class PhotoCloseClickListener implements OnClickListener {
	final PhotoSelectActivity activity;

	PhotoCloseClickListener(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
