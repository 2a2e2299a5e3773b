/*
 * Stand-in for the Baidu map SDK's MapView (not served; the SDK is a map service). A plain view that
 * owns the stand-in BaiduMap; it draws no map tiles and has no zoom or scale controls to show.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** No controls are drawn, so there is nothing to show or hide. */
	public void showZoomControls(boolean show) {
	}

	/** No controls are drawn, so there is nothing to show or hide. */
	public void showScaleControl(boolean show) {
	}

	/** No tiles are loaded, so there is nothing to resume. */
	public void onResume() {
	}

	/** No tiles are loaded, so there is nothing to pause. */
	public void onPause() {
	}

	/** Drops the map's listener and its pending callbacks. */
	public void onDestroy() {
		map.destroy();
	}
}
