/*
 * Starts a Baidu POI keyword search within the activity's current city, from the first page,
 * whenever a key is submitted.
 */
package dalnemex.android.activity;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

import dalnemex.android.component.KeyCallback;

class SearchCitySubmitListener implements KeyCallback {
    final SearchActivity activity;

    SearchCitySubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String key) {
        // The keyword is stored on the activity before the empty check, so an empty input still
        // overwrites the previous keyword.
        activity.keyword = activity.searchInput.getText().toString();
        if (activity.keyword == null || activity.keyword.length() == 0) {
            return;
        }
        activity.city = activity.cityName;
        // A new search resets paging to page 0 and cityIndex to -1, and clears earlier results so
        // they are not mixed with new pages.
        activity.pageNum = 0;
        activity.cityIndex = -1;
        if (activity.resultAdapter.getCount() != 0) {
            activity.resultAdapter.clear();
            activity.resultAdapter.notifyDataSetChanged();
        }

        // A missing city name is replaced by an empty string before it goes into the search
        // option.
        if (activity.city == null) {
            activity.city = "";
        }
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption()
                .city(activity.city).keyword(activity.keyword)
                .pageNum(activity.pageNum);

        activity.poiSearch.searchInCity(citySearchOption);
    }
}
