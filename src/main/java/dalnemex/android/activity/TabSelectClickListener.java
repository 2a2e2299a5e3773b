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
		// Dispatches on the header's follow state (0 not a friend, 1 followed_each, 2 followed); any
		// other value is ignored.
		switch (this.activity.headerInfo.getCount()) {
		case 0:
			this.activity.showTribeDialog();
			break;
		case 1:
			this.activity.unfollowUser();
			break;
		case 2:
			this.activity.followUser();
		}
	}
}
