/*
 * Stand-in for the Baidu search SDK's PoiSearch (not served; the SDK is a map service). A city search
 * filters the stand-in's small place table by city and keyword and pages the matches (10 a page, from
 * page 0). Matches only in other cities give AMBIGUOUS_KEYWORD with those cities; no match, or a page
 * past the last, gives RESULT_NOT_FOUND. The answer reaches the listener on the main thread, after
 * the call returns, as the service's would.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

	static final int PAGE_SIZE = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	private PoiSearch() {
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Starts the search; false when the option is missing. */
	public boolean searchInCity(PoiCitySearchOption option) {
		if (option == null) {
			return false;
		}
		final PoiResult result = new PoiResult();
		List<PlaceTable.Place> inCity = PlaceTable.search(option.city, option.keyword);
		if (inCity.isEmpty()) {
			Set<String> cities = new LinkedHashSet<>();
			for (PlaceTable.Place place : PlaceTable.search(null, option.keyword)) {
				cities.add(place.city);
			}
			if (cities.isEmpty()) {
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			} else {
				result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
				result.suggestCityList = new ArrayList<>();
				for (String city : cities) {
					CityInfo info = new CityInfo();
					info.city = city;
					result.suggestCityList.add(info);
				}
			}
		} else {
			int from = Math.max(0, option.pageNum) * PAGE_SIZE;
			if (from >= inCity.size()) {
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			} else {
				List<PoiInfo> page = new ArrayList<>();
				for (PlaceTable.Place place : inCity.subList(from, Math.min(inCity.size(), from + PAGE_SIZE))) {
					page.add(place.toPoiInfo());
				}
				result.allPoi = page;
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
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
