/*
 * Receives the map snapshot and saves it under a new file name ending in .jpg in the chat image
 * folder. It then posts LOCATION_SHARE with code 51 and a comma-joined description. Finally it
 * restores the my-location layer and closes the top activity.
 */
package dalnemex.android.activity;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback;

import ft.core.file.FtFileCenter;

import app.notify.NotificationCenter;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ImageUtil;

import java.io.File;

class LocationSnapshotCallback implements SnapshotReadyCallback {
	final LocationCaptureListener parent;

	LocationSnapshotCallback(LocationCaptureListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSnapshotReady(Bitmap bitmap) {
		FtFileCenter fileCenter = FtCenterController.getInstance().center
				.getFileCenter();
		String createName = FtFileCenter.createFileName();
		File file = new File(FtCenterController.getInstance().center
				.getFileCenter().getChatImageFolder(), createName + ".jpg");
		ImageUtil.save(bitmap, file, ImageUtil.FORMAT);
		// The fields are name, path, address, latitude and longitude, for example
		// "n,/dir/n.jpg,Main St,39.9,116.4". This line requires reverseGeoCodeResult to be set
		// already.
		String transmitted = createName + "," + file.getAbsolutePath() + ","
				+ parent.activity.reverseGeoCodeResult.getAddress() + ","
				+ parent.activity.reverseGeoCodeResult.getLocation().latitude
				+ ","
				+ parent.activity.reverseGeoCodeResult.getLocation().longitude;
		NotificationCenter.getInstance().post(
				NotificationCenter.LOCATION_SHARE,
				new Object[] { Integer.valueOf(51), transmitted });
		// Re-enables the layer that LocationCaptureListener turned off before the capture.
		parent.activity.baiduMap.setMyLocationEnabled(true);
		ActivityStack.getInstance().finishTop();
	}
}
