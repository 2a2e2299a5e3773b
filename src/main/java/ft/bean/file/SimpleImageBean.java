/*
 * Holds one image's id and pixel size, mapped to and from the JSON keys image_id, width and
 * height, and Serializable so it can be passed whole.
 */
package ft.bean.file;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * One image of an image post: its file id and size.
 */
public class SimpleImageBean implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;
	protected long imageId;
	protected int width;
	protected int height;

	/**
	 * Leaves all fields at zero until toStruct or the setters fill them.
	 */
	public SimpleImageBean() {
	}

	public SimpleImageBean(long imageId, int width, int height) {
		this.imageId = imageId;
		this.width = width;
		this.height = height;
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		// All three keys are required: the getters throw JSONException if one is missing or not
		// numeric, unlike LocationContent, whose size is optional.
		imageId = jo.getLong("image_id");
		width = jo.getInt("width");
		height = jo.getInt("height");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("image_id", imageId);
		jo.put("width", width);
		jo.put("height", height);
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
}
