/*
 * Confirm button of the sex selector. It returns the activity's current sex value as the "result"
 * extra with RESULT_OK, then finishes the top activity.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class SexSelectorConfirmClickListener implements View.OnClickListener{

	final SexSelectorActivity activity;
	
	SexSelectorConfirmClickListener(SexSelectorActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
        data.putExtra("result", activity.sex);
        // The result must be set before finishing so the caller receives it.
        activity.setResult(Activity.RESULT_OK, data);
        ActivityStack.getInstance().finishTop();
        
	}
}
