package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards the click to PersonTribeActivity.startPostActivity(); holds no state of its own.
 */
class ActionClickListener implements OnClickListener{
	final PersonTribeActivity activity;
	ActionClickListener(PersonTribeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startPostActivity();		
	}
	
}
