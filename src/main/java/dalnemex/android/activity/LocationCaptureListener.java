/*
 * On the key callback, captures a 400 by 240 pixel box from the map. The box is centered
 * horizontally on the screen and vertically on the map view.
 */
package dalnemex.android.activity;

import android.graphics.Rect;

import dalnemex.android.component.KeyCallback;
import dalnemex.android.device.DeviceInfo;

class LocationCaptureListener implements KeyCallback {
	final LocationActivity activity;

	LocationCaptureListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String key) {
		// With a 1080-wide screen and a 1000-high map, the box spans x 340 to 740 and y 380 to
		// 620.
		Rect rect = new Rect(
				(int) DeviceInfo.screenWidth / 2 - 200,
				activity.mapView.getHeight() / 2 - 120,
				(int) DeviceInfo.screenWidth / 2 + 200,
				activity.mapView.getHeight() / 2 + 120);
		// The location layer is disabled while the snapshot is taken; LocationSnapshotCallback
		// enables it again once the image is ready.
		activity.baiduMap.setMyLocationEnabled(false);
		activity.baiduMap.snapshotScope(rect, new LocationSnapshotCallback(
				this));
	}
}
