/*
 * Part of the Baidu map/search/location stand-in (the SDK is a map service and is not served): the
 * small table of places that the stand-in GeoCoder, PoiSearch and LocationClient answer from. The
 * searches really filter it: by distance from a point, or by city and keyword.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {

	/** One row: province, city, name, address, latitude, longitude (bd09ll). */
	public static final class Place {
		public final String province;
		public final String city;
		public final String name;
		public final String address;
		public final LatLng location;

		Place(String province, String city, String name, String address, double latitude, double longitude) {
			this.province = province;
			this.city = city;
			this.name = name;
			this.address = address;
			this.location = new LatLng(latitude, longitude);
		}

		public PoiInfo toPoiInfo() {
			PoiInfo info = new PoiInfo();
			info.name = name;
			info.address = address;
			info.location = location;
			return info;
		}
	}

	private static final List<Place> PLACES = new ArrayList<>();

	static {
		PLACES.add(new Place("北京市", "北京市", "天安门", "北京市东城区东长安街", 39.9087, 116.3975));
		PLACES.add(new Place("北京市", "北京市", "王府井步行街", "北京市东城区王府井大街", 39.9142, 116.4107));
		PLACES.add(new Place("北京市", "北京市", "北京站", "北京市东城区毛家湾胡同甲13号", 39.9029, 116.4270));
		PLACES.add(new Place("上海市", "上海市", "人民广场", "上海市黄浦区人民大道", 31.2304, 121.4737));
		PLACES.add(new Place("上海市", "上海市", "上海站", "上海市静安区秣陵路303号", 31.2497, 121.4558));
		PLACES.add(new Place("广东省", "广州市", "广州塔", "广州市海珠区阅江西路222号", 23.1064, 113.3245));
		PLACES.add(new Place("广东省", "广州市", "广州站", "广州市越秀区环市西路159号", 23.1490, 113.2574));
		PLACES.add(new Place("广东省", "深圳市", "深圳北站", "深圳市龙华区致远中路28号", 22.6097, 114.0292));
		PLACES.add(new Place("浙江省", "杭州市", "西湖", "杭州市西湖区龙井路1号", 30.2420, 120.1490));
		PLACES.add(new Place("浙江省", "杭州市", "杭州东站", "杭州市上城区天城路1号", 30.2910, 120.2130));
	}

	private PlaceTable() {
	}

	/** The places within radius metres of point, nearest first. */
	public static List<Place> near(final LatLng point, double radius) {
		List<Place> found = new ArrayList<>();
		for (Place place : PLACES) {
			if (distance(place.location, point) <= radius) {
				found.add(place);
			}
		}
		Collections.sort(found, new Comparator<Place>() {
			@Override
			public int compare(Place a, Place b) {
				return Double.compare(distance(a.location, point), distance(b.location, point));
			}
		});
		return found;
	}

	/** Great-circle distance in metres. */
	public static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/**
	 * The places whose name or address holds keyword, in the city or province named by city (any
	 * city when it is empty).
	 */
	public static List<Place> search(String city, String keyword) {
		List<Place> found = new ArrayList<>();
		String key = keyword == null ? "" : keyword.trim();
		for (Place place : PLACES) {
			boolean inCity = city == null || city.length() == 0 || place.city.contains(city)
					|| city.contains(place.city) || place.province.contains(city);
			if (inCity && (place.name.contains(key) || place.address.contains(key))) {
				found.add(place);
			}
		}
		return found;
	}
}
