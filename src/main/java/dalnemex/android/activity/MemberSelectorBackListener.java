/*
 * Back handler for the member selector: it hides the soft keyboard first and then closes the
 * topmost activity in ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class MemberSelectorBackListener implements View.OnClickListener {
	final MemberSelectorActivity activity;

	MemberSelectorBackListener(MemberSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		ActivityStack.getInstance().finishTop();
	}
}
