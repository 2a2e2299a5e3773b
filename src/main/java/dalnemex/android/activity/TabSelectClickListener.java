package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TabSelectClickListener implements OnClickListener {
	final PersonTribeActivity activity;

	TabSelectClickListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tribe status; any value other than 0, 1 or 2 is ignored.
		switch (this.activity.tribeData.getStatus()) {
		case 0:
			this.activity.handleFirstStatus();
			break;
		case 1:
			this.activity.handleSecondStatus();
			break;
		case 2:
			this.activity.handleThirdStatus();
		}
	}
}
