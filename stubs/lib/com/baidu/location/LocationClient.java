/*
 * Stand-in for the Baidu location SDK's LocationClient (not served; it reads the device's position).
 * The device's position comes from a setting: the system property baidu.location, "latitude,longitude"
 * in degrees (bd09ll), default 39.9087,116.3975; "none" means the device has no fix. Each start
 * reports one fix to the registered listeners on the main thread, after start returns: a GPS fix
 * when the option opens GPS, else a network fix; with the address asked for, the province and city
 * of the nearest place within 50 km in the stand-in's place table (null when none is that near).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	/** The setting that gives the device's position. */
	public static final String LOCATION_PROPERTY = "baidu.location";
	static final String DEFAULT_LOCATION = "39.9087,116.3975";
	/** How far the nearest known place may be for its province and city to name the fix, in metres. */
	static final double ADDRESS_RADIUS = 50000;
	/** The accuracy reported with a fix, in metres. */
	static final float FIX_RADIUS = 30f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		started = true;
		final BDLocation location = locate();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
	}

	public boolean isStarted() {
		return started;
	}

	private BDLocation locate() {
		LatLng point = parse(System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION));
		if (point == null) {
			return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, 0f, null, null);
		}
		String province = null;
		String city = null;
		if (option.needAddress) {
			List<PlaceTable.Place> near = PlaceTable.near(point, ADDRESS_RADIUS);
			if (!near.isEmpty()) {
				province = near.get(0).province;
				city = near.get(0).city;
			}
		}
		int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		return new BDLocation(type, point.latitude, point.longitude, FIX_RADIUS, province, city);
	}

	/** The point that "latitude,longitude" names, or null for "none" or a malformed value. */
	private static LatLng parse(String value) {
		String[] parts = value.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
