/*
 * Reacts only when a map move finishes: the my-location button returns to its plain position icon,
 * and a reverse geocode of the new map center is requested. The start of a move and the updates
 * during it are ignored.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class LocationMapStatusListener implements OnMapStatusChangeListener {
	final LocationActivity activity;

	LocationMapStatusListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		activity.myLocationButton
				.setImageResource(R.drawable.vector_ic_position);
		activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(status.target));
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}
}
