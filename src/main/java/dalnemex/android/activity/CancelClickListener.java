/*
 * Click handler that closes the topmost activity through the shared ActivityStack singleton and
 * ignores the clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class CancelClickListener implements View.OnClickListener{
	private final GroupListActivity activity;
	
	CancelClickListener(GroupListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		ActivityStack.getInstance().finishTop();
	}
}
