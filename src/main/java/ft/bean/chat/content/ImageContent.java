/*
 * Carries an image message payload (id, width, height, optional md5 code) as a JSON object. The
 * JSONObject and String constructors run toStruct at once, so a parse failure or missing key
 * surfaces as JSONException during construction.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * 图片消息
 *
 */
public class ImageContent implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;
	protected long imageId;					//图片id
	protected int width;					//宽度
	protected int height;					//高度
	protected String md5Code;
	
	public ImageContent() {}
	
	public ImageContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}
	
	public ImageContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}
	
	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		imageId = jInfo.getLong("image_id");
		width = jInfo.getInt("width");
		height = jInfo.getInt("height");
		md5Code = jInfo.optString("md5_code", null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject joImage = new JSONObject();
		joImage.put("image_id", this.imageId);
		joImage.put("width", this.width);
		joImage.put("height", this.height);
		joImage.put("md5_code", this.md5Code);
		return joImage;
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
	public String getMd5Code() {
		return md5Code;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}
}
