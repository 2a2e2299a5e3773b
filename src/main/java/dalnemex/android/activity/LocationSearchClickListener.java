/*
 * Opens SearchActivity with type 8 for a result under RequestCodes.LOCATION_SEARCH. When a reverse
 * geocode result exists, its city is passed along.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

import dalnemex.android.tool.RequestCodes;

class LocationSearchClickListener implements View.OnClickListener {
	final LocationActivity activity;

	LocationSearchClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("type", 8);
		// Until the first reverse geocode result is stored, no city extra is sent.
		if (activity.reverseGeoCodeResult != null) {
			intent.putExtra("city", activity.reverseGeoCodeResult
					.getAddressDetail().city);
		}
		activity.startActivityForResult(intent, RequestCodes.LOCATION_SEARCH);
	}
}
