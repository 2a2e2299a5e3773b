/*
 * Stand-in for the Baidu location SDK's LocationClientOption (not served): what a fix should carry.
 */
package com.baidu.location;

public class LocationClientOption {

	/**
	 * Only Hight_Accuracy is defined in this stub; the Baidu SDK's enum also has Battery_Saving
	 * and Device_Sensors.
	 */
	public enum LocationMode {
		Hight_Accuracy
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	boolean needAddress;
	boolean openGps;
	String coorType = "gcj02";
	boolean locationNotify;
	boolean needLocationDescribe;
	boolean needLocationPoiList;

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
		this.needLocationDescribe = needLocationDescribe;
	}

	public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
		this.needLocationPoiList = needLocationPoiList;
	}
}
