/*
 * Closes the add-friend screen on click by finishing whichever activity sits on top of the shared
 * activity stack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class AddFriendCloseClickListener implements android.view.View.OnClickListener {
	final AddFriendActivity activity;
	AddFriendCloseClickListener(AddFriendActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
