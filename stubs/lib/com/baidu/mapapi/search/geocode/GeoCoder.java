/*
 * Stand-in for the Baidu search SDK's GeoCoder (not served; the SDK is a map service). A reverse
 * lookup answers from the stand-in's small place table: the places within 5 km of the point,
 * nearest first, and the nearest one's address; none there is RESULT_NOT_FOUND. The answer reaches
 * the listener on the main thread, after the call returns, as the service's would.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

	/** How far from the point a place still counts as near it, in metres. */
	static final double NEAR_RADIUS = 5000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	private GeoCoder() {
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Starts the lookup; false when there is no point to look up. */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || option.location == null) {
			return false;
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		List<PlaceTable.Place> near = PlaceTable.near(option.location, NEAR_RADIUS);
		if (near.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			List<PoiInfo> poiList = new ArrayList<>();
			for (PlaceTable.Place place : near) {
				poiList.add(place.toPoiInfo());
			}
			result.poiList = poiList;
			result.address = near.get(0).address;
			result.addressDetail.city = near.get(0).city;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	/** Drops the listener; answers still pending are not delivered. */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
