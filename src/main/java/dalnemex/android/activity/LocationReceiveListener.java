/*
 * Consumes each location fix. It sets the map's my-location layer from the position and accuracy
 * radius, with the avatar_mine marker, and saves the point in latLng. It then animates the map
 * there at zoom 15, shows the location icon and requests a reverse geocode of that point.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class LocationReceiveListener implements BDLocationListener {
	final LocationActivity activity;

	LocationReceiveListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// The fix is skipped when it is null or when mapView is null, so nothing touches the map
		// without a view.
		if (bdLocation != null && activity.mapView != null) {
			// The direction is a fixed 100, not a value taken from the fix.
			MyLocationData data = new MyLocationData.Builder()
					.accuracy(bdLocation.getRadius()).direction(100)
					.latitude(bdLocation.getLatitude())
					.longitude(bdLocation.getLongitude()).build();
			// The layer configuration is set again on every fix, before the location data.
			activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true,
					BitmapDescriptorFactory
							.fromResource(R.drawable.avatar_mine)));
			activity.baiduMap.setMyLocationData(data);
			// This value is what LocationMyPositionClickListener later recenters on; it is
			// non-null only after the first usable fix.
			activity.latLng = new LatLng(bdLocation.getLatitude(),
					bdLocation.getLongitude());
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
					activity.latLng, 15.0f);
			activity.baiduMap.animateMapStatus(update);
			activity.locationIcon.setVisibility(View.VISIBLE);
			activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(activity.latLng));
		}
	}
}
