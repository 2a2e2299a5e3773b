/*
 * Opens WebActivity on the server's rank page with a localized title. The link is the configured
 * server address followed by "/rank/".
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.net.ServerAddresses;
import android.content.Intent;
import android.view.View;

class IntimacySettingRankListener implements View.OnClickListener {
	final IntimacySettingActivity activity;

	IntimacySettingRankListener(IntimacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("title", activity.getResources()
				.getString(R.string.how_intimacy_top_500));
		// This is plain concatenation, so a serverAddress ending in "/" would give "//rank/" after
		// the host.
		String url = ServerAddresses.serverAddress + "/rank/";
		intent.putExtra("link", url);
		activity.startActivity(intent);
	}
}
