/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served; the SDK is a map service and draws map
 * tiles). It holds the map status and the my-location marker and tells the status listener of each
 * move; it draws no tiles, so a snapshot is a plain area of the requested size.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}

	/** The colour of a snapshot: the map's plain background, as no tiles are drawn. */
	private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MapStatus status = new MapStatus(new LatLng(39.9087, 116.3975), 12f);
	private OnMapStatusChangeListener statusListener;
	private boolean myLocationEnabled;
	private MyLocationConfiguration myLocationConfiguration;
	private MyLocationData myLocationData;

	BaiduMap() {
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.statusListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.myLocationConfiguration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		this.myLocationData = data;
	}

	/** Moves the map to the update's centre and zoom; the listener hears the start, the move and the end. */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update == null || update.target == null) {
			return;
		}
		OnMapStatusChangeListener listener = statusListener;
		if (listener != null) {
			listener.onMapStatusChangeStart(status);
		}
		status = new MapStatus(update.target, update.zoom);
		if (listener != null) {
			listener.onMapStatusChange(status);
			listener.onMapStatusChangeFinish(status);
		}
	}

	/** Hands the callback a plain bitmap of the scope's size, on the main thread after this returns. */
	public void snapshotScope(Rect scope, final SnapshotReadyCallback callback) {
		int width = Math.max(1, scope.width());
		int height = Math.max(1, scope.height());
		final Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		snapshot.eraseColor(BACKGROUND);
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSnapshotReady(snapshot);
			}
		});
	}

	void destroy() {
		statusListener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
