/*
 * Back-button click handler for the account screen; it finishes whatever activity is at the top of
 * ActivityStack, which is expected to be that screen.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

/**
 * back按点击
 * 
 */
class AccountDismissClick implements View.OnClickListener {
	final AcountAndSaveActivity activity;

	AccountDismissClick(AcountAndSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
