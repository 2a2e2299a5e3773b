/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not served): the address and the places
 * near a point.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

	String address;
	LatLng location;
	List<PoiInfo> poiList;
	AddressComponent addressDetail = new AddressComponent();

	/** The parts of the address; here only the city. */
	public static class AddressComponent {
		public String city;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}
}
