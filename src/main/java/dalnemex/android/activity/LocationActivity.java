/*
 * Shows a Baidu map centred on the device's position and lists points of interest near a location
 * so the user can pick one. onCreate builds the title bar, then initView creates the geocoder and
 * location listener, starts a high-accuracy location client and attaches listener objects, each
 * given this activity. Reverse-geocode answers arrive in onGetReverseGeoCodeResult, which keeps
 * the result and refills the list. A coordinate returned from the search screen recentres the map.
 * The map view follows the activity lifecycle, and the location client and geocoder are released
 * in onDestroy.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.PoiAdapter;
import dalnemex.android.component.SearchInputShapeView;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.RequestCodes;

/**
 * Receives both forward and reverse geocoding answers for requests made on geoCoder.
 */
public class LocationActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    MapView mapView;
    BaiduMap baiduMap;
    ImageView locationIcon;
    ImageView myLocationButton;
    PoiAdapter poiAdapter;
    GeoCoder geoCoder;
    /**
     * Stays null until startLocation runs, which is why onDestroy checks it.
     */
    private LocationClient locationClient = null;
    LatLng latLng;
    /**
     * Holds the last successful reverse-geocode result; a failed lookup keeps the previous one.
     */
    ReverseGeoCodeResult reverseGeoCodeResult;
    private BDLocationListener locationListener;

    private SearchInputShapeView searchInputView;
    private ListView poiListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_location, this);
        initTitle();
        initView();
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.str_location));
        titlebar_title.setLeftClick(new LocationBackListener(this));

        ArrayList<MenuItem> righList = new ArrayList<>();
        // A single "done" entry on the right of the title bar, handled by the capture listener.
        righList.add(new MenuItem(getResources().getString(R.string.str_done),
                R.color.color_light_blue, 0, R.drawable.skin_selector_text_blue_dark));
        titlebar_title.setRighClick(righList);
        titlebar_title.setOnRightListener(new LocationCaptureListener(this));
    }

    @Override
    protected void initView() {
        searchInputView = (SearchInputShapeView) findViewById(R.id.location_search_input_view);

        mapView = (MapView) findViewById(R.id.baidu_mapview);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        poiListView = (ListView) findViewById(R.id.location_poi_listview);

        locationIcon = (ImageView) findViewById(R.id.location_location_icon);
        myLocationButton = (ImageView) findViewById(R.id.location_my_button);

        // Created before startLocation and bindListeners so that geocoding answers already have a
        // receiver.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        // Must exist before startLocation, which registers it with the client.
        locationListener = new LocationReceiveListener(this);

        startLocation();
        bindListeners();
    }

    private void bindListeners(){
        baiduMap.setOnMapStatusChangeListener(new LocationMapStatusListener(this));
        poiListView.setOnItemClickListener(new LocationPoiItemClickListener(this));
        searchInputView.setOnClickEvent(new LocationSearchClickListener(this));
        myLocationButton.setOnClickListener(new LocationMyPositionClickListener(this));
    }

    private void startLocation() {
        // Registers the listener before start so no early fix is missed, and asks for bd09ll,
        // Baidu's latitude/longitude coordinates, with address lookup and GPS enabled.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(LocationActivity.this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener before stopping the client.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // Both objects were created in initView; they are destroyed here after super.
        mapView.onDestroy();
        geoCoder.destroy();
    }

    @Override
    protected void onResume() {
        // The map resumes before super.onResume and pauses after super.onPause.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer from the search screen moves the map.
        if (requestCode == RequestCodes.LOCATION_SEARCH && resultCode == Activity.RESULT_OK) {
            try {
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                // Missing extras default to 0, so a zero in either coordinate counts as no result;
                // latitude 0 with longitude 121.5 is ignored. Otherwise the map animates there at
                // zoom level 15.
                if (latitude != 0 && longitude != 0){
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15);
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }
            } catch (Exception e){
                MobclickAgent.reportError(this, e);
            }

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // On success the map animates to the found point at zoom 15; a null or failed result shows
        // a long toast instead.
        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLngZoom(geoCodeResult.getLocation(), 15);
            baiduMap.animateMapStatus(mapStatusUpdate);
        } else {
            Toast.makeText(LocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Kept only on success, so readers of this field see the latest good result.
            reverseGeoCodeResult = geoCodeResult;
            List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
            // A null POI list leaves the current list unchanged.
            if (poiInfos != null) {
                // The adapter is created on the first result and reused afterwards: cleared,
                // refilled and notified so the list view redraws.
                if (poiAdapter == null) {
                    poiAdapter = new PoiAdapter(this, poiInfos);
                    poiListView.setAdapter(poiAdapter);
                } else {
                    poiAdapter.clear();
                    poiAdapter.addItems(poiInfos);
                    poiAdapter.notifyDataSetChanged();
                }
            }

        } else {
            Toast.makeText(LocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }

}
