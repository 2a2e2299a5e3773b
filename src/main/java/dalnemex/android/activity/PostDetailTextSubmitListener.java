package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

class PostDetailTextSubmitListener implements KeyCallback {
	final PostDetailActivity activity;

	PostDetailTextSubmitListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String actionId) {
		// actionId is ignored; every key action runs showReportDialog.
		activity.showReportDialog();
	}
}
