/*
 * Cancel button handler that closes the topmost activity on the shared ActivityStack and ignores
 * the clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class HistoryAvatarCancelClickListener implements View.OnClickListener{
	private final HistoryAvatarActivity activity;

	HistoryAvatarCancelClickListener(HistoryAvatarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
