/*
 * On a tap in the point-of-interest list, animates the map to that point's location. It uses the
 * same zoom of 15 as the other location listeners.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.PoiInfo;

class LocationPoiItemClickListener implements AdapterView.OnItemClickListener {
	final LocationActivity activity;

	LocationPoiItemClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PoiInfo info = (PoiInfo) activity.poiAdapter.getItem(position);
		// Null entries from the adapter are skipped.
		if (info != null) {
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
					info.location, 15.0f);
			activity.baiduMap.animateMapStatus(update);
		}
	}
}
