/*
 * Carries a custom emoji payload as JSON with the long-form keys image_id, package_id, width and
 * height, unlike the single-letter keys EmojiBean uses for similar fields. Constructors taking a
 * JSONObject or a String parse immediately through toStruct, so bad input makes construction fail
 * with JSONException.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * 自定义表情
 *
 */
public class EmojiContent implements Serializable, IToJson, IToStruct {
	
	private static final long serialVersionUID = 1L;
	protected long imageId;					//表情id
	protected long packageId;				//表情分类id
	protected int width;					//宽度
	protected int height;					//高度
	
	public EmojiContent() {}
	
	public EmojiContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}
	
	public EmojiContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}
	
	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		imageId = jInfo.getLong("image_id");
		packageId = jInfo.getLong("package_id");
		width = jInfo.getInt("width");
		height = jInfo.getInt("height");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject joImage = new JSONObject();
		joImage.put("image_id", this.imageId);
		joImage.put("package_id", this.packageId);
		joImage.put("width", this.width);
		joImage.put("height", this.height);
		return joImage;
	}

	public long getImageId() {
		return imageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public long getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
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
