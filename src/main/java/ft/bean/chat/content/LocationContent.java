/*
 * Holds a location chat message body: map snapshot id and size, coordinates and address. It reads
 * and writes JSON and is Serializable. Both non-empty constructors go through toStruct, so a
 * missing image_id, lat or lng throws JSONException. A missing size becomes 0 and a missing
 * address becomes null.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * 位置消息 (content type 51): the address travels as "text", as SendChatTask sends it, with the
 * map snapshot's image id and the coordinates.
 */
public class LocationContent implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;
	protected long imageId;					//地图截图id
	protected int width;
	protected int height;
	protected double lat;
	protected double lng;
	protected String address;

	public LocationContent() {}

	public LocationContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}

	/**
	 * A string that is not a JSON object fails here with JSONException before toStruct runs.
	 */
	public LocationContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}

	/**
	 * image_id, lat and lng are required; the size and the address may be absent.
	 */
	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		imageId = jInfo.getLong("image_id");
		lat = jInfo.getDouble("lat");
		lng = jInfo.getDouble("lng");
		// optInt gives 0 when the key is absent, so a zero width or height means the size was not
		// sent.
		width = jInfo.optInt("width");
		height = jInfo.optInt("height");
		// The null fallback keeps an absent address as null rather than turning it into an empty
		// string.
		address = jInfo.optString("text", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("image_id", imageId);
		jo.put("width", width);
		jo.put("height", height);
		jo.put("lat", lat);
		jo.put("lng", lng);
		// org.json's put removes the key when the value is null, so a null address leaves "text"
		// out of the output altogether.
		jo.put("text", address);
		return jo;
	}

	public long getImageId() {
		return imageId;
	}
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
