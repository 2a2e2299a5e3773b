/*
 * Leaves the guide screen on a tap. With a stored token it opens the main screen flagged as a
 * sign-up; otherwise it opens the sign-in screen. Either way it then finishes the top activity.
 */
package dalnemex.android.adapter;

import android.content.Intent;
import android.view.View;

import dalnemex.android.activity.MainActivity;
import dalnemex.android.activity.SignInActivity;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FtCenterController;

class GuideClickListener implements View.OnClickListener {
	final GuideAdapter adapter;

	GuideClickListener(GuideAdapter owner) {
		this.adapter = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (FtCenterController.getInstance().getTokenBean() != null) {
			intent.setClass(adapter.context, MainActivity.class);
			intent.putExtra("isSignUp", true);
			adapter.context.startActivity(intent);
		} else {
			intent.setClass(adapter.context, SignInActivity.class);
			adapter.context.startActivity(intent);
		}
		// Runs in both branches after the launch, so the topmost stacked activity closes behind
		// the new screen.
		ActivityStack.getInstance().finishTop();
	}
}
