/*
 * Closes the report screen: it hides the soft keyboard first, then finishes the top activity on
 * ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class ReportCloseClickListener implements View.OnClickListener
{
	final ReportActivity	activity;

	ReportCloseClickListener(ReportActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.hideSoftInput();
		ActivityStack.getInstance().finishTop();
	}
}
