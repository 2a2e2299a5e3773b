/*
 * Data-change listener that shows the history screen's progress dialog, creating it with the
 * dialog_tran style on first use. HistoryAvatarHandler dismisses the same field once a result
 * arrives.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.adapter.OnDataChangedListener;
import dalnemex.android.dialog.SquareDialog;

class HistoryLoadingListener implements OnDataChangedListener{
	private final HistoryAvatarActivity activity;

	HistoryLoadingListener(HistoryAvatarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDataChanged() {
		if (activity.progressDialog == null) {
			activity.progressDialog = new SquareDialog(activity, R.style.dialog_tran);
		}
		activity.progressDialog.show();
	}
}
