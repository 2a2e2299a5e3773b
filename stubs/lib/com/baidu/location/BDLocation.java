/*
 * Stand-in for the Baidu location SDK's BDLocation (not served): one location fix.
 */
package com.baidu.location;

public class BDLocation {

	/** A fix from GPS. */
	public static final int TypeGpsLocation = 61;
	/** No fix could be had. */
	public static final int TypeCriteriaException = 62;
	/** A fix from the network. */
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String province;
	private final String city;

	BDLocation(int locType, double latitude, double longitude, float radius, String province, String city) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.province = province;
		this.city = city;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	/** The province, when the option asked for the address and one is known; else null. */
	public String getProvince() {
		return province;
	}

	/** The city, when the option asked for the address and one is known; else null. */
	public String getCity() {
		return city;
	}
}
