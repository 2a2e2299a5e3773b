/*
 * Picks a province and city for the user. With "type" 0 it lists provinces from the Provinces.xml
 * asset under a header that shows locating progress. It also starts the Baidu location client,
 * whose LocationReceiver reports to AreaLocateHandler. With "type" 1 it lists only the cities
 * whose province id equals the "id" extra. A city picked for SELECT_CITY comes back here, is
 * joined with currentProvince and returned to the caller, and onStop stops the location client.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.CheckableTextAdapter;
import dalnemex.android.model.City;
import dalnemex.android.tool.AreaLoader;
import dalnemex.android.tool.LocationReceiver;
import dalnemex.android.tool.RequestCodes;

public class AreaActivity extends BaseActivity {

    private ListView listView;

    public BDLocationListener locationListener;
    public LocationClient locationClient = null;
    CheckableTextAdapter areaAdapter;

    private int areaType;

    RelativeLayout headerLayout;
    private View headerView;
    TextView headerText;
    ProgressBar headerProgress;

    /**
     * Receives location updates from LocationReceiver; being a field initializer, it exists before
     * initView uses it.
     */
    Handler handler = new AreaLocateHandler(this);

    /**
     * Province used as the first part of the returned area; read in onActivityResult.
     */
    String currentProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_area, this);
        initTitle();
        initView();
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.area_title));
        titlebar_title.setLeftClick(new AreaCloseListener(AreaActivity.this));
    }

    @Override
    protected void initView() {
        locationListener = new LocationReceiver(handler);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        listView = (ListView) findViewById(R.id.area_list);
        // A failure while reading the XML assets is printed and skips setting the adapter, leaving
        // the list without one.
        try {
            loadAreas();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void loadAreas() throws IOException, ParserConfigurationException, SAXException {
        areaType = getIntent().getIntExtra("type", 0);
        String area = getIntent().getStringExtra("place");
        // Only the part of "place" before the first space is kept, so "P C" gives "P". The adapter
        // receives it as the area to mark.
        if (area != null) {
            String[] areaInfo = area.split(" ");
            area = areaInfo[0];
        }

        ArrayList dataList = new ArrayList();

        AreaLoader areaLoader = new AreaLoader();
        switch (areaType) {
            case 0:
                headerView = LayoutInflater.from(this).inflate(R.layout.header_area, null);
                headerLayout = (RelativeLayout)headerView.findViewById(R.id.header_layout);
                headerText = (TextView)headerView.findViewById(R.id.header_text);
                headerProgress = (ProgressBar)headerView.findViewById(R.id.header_progress);
                headerText.setText(getResources().getString(R.string.area_locating));
                headerProgress.setVisibility(View.VISIBLE);
                dataList = areaLoader.parseProvinces(areaLoader.openAsset(this, "Provinces.xml"));
                // The header is added before setAdapter, which ListView on older Android versions
                // requires.
                listView.addHeaderView(headerView);
                listView.setOnItemClickListener(new AreaDrillDownListener(this));
                configureLocation();
                locationClient.start();
                break;
            case 1:
                ArrayList cityList = areaLoader.parseCities(areaLoader.openAsset(this, "Cities.xml"));
                int provinceId = getIntent().getIntExtra("id", 0);
                // Every city is parsed, then only those with the matching province id are kept; a
                // missing "id" extra makes that id 0.
                for (City city : (ArrayList<City>) cityList) {
                    if (city.getProvinceId() == provinceId) {
                        dataList.add(city);
                    }
                }
                listView.setOnItemClickListener(new AreaSelectCityListener(this));
                break;
            default:
                break;
        }
        // The adapter is created only once; a type other than 0 or 1 gets an empty list.
        if (dataList != null) {
            if (areaAdapter == null) {
                areaAdapter = new CheckableTextAdapter(this, dataList, area);
                listView.setAdapter(areaAdapter);
            }
        }
    }

    /**
     * Asks for high-accuracy fixes in bd09ll coordinates with GPS on, plus the address, a location
     * description and nearby POI data. These options are set before locationClient.start() is
     * called.
     */
    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.SELECT_CITY && resultCode == RESULT_OK) {
            String province = currentProvince;
            String city = data.getStringExtra("city");
            // A null province or city becomes the text "null" in the join, and replace removes it,
            // so a null province with city "C" returns " C". Any "null" inside a real name is
            // removed as well.
            String result = province + " " + city;
            Intent intent = new Intent();
            result = result.replace("null", "");
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            // Returns the area to the caller and closes the page through ActivityStack.
            ActivityStack.getInstance().finishTop();
        }
    }


    @Override
    protected void onStop() {
        // The client is stopped when the page leaves view. The isStarted check skips a client that
        // never started, as with type 1.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        super.onStop();
    }
}
