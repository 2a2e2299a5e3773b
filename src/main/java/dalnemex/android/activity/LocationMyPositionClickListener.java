/*
 * On click, animates the map to the last received device position at zoom 15 and shows the
 * my-location button in its selected state.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class LocationMyPositionClickListener implements View.OnClickListener {
	final LocationActivity activity;

	LocationMyPositionClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until LocationReceiveListener has set latLng from a fix.
		// LocationMapStatusListener resets the icon whenever a map move finishes.
		if (activity.latLng != null) {
			activity.myLocationButton
					.setImageResource(R.drawable.vector_ic_position_gps_sel);
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
					activity.latLng, 15.0f);
			activity.baiduMap.animateMapStatus(update);
		}
	}
}
