/*
 * On click, calls finishTop on the ActivityStack singleton, which closes whichever activity sits
 * at its top.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class MyAttentionClickListener implements View.OnClickListener {
	final MyAttentionActivity activity;

	MyAttentionClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
