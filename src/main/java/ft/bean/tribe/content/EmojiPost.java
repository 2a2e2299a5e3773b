/*
 * Describes an emoji post's content with image id, package id, height and width, and serializes it
 * to a four-key JSON object. The String and JSONObject constructors both end in toStruct, so
 * building from JSON either fills every field or throws JSONException. The no-argument constructor
 * leaves all four fields at zero for the setters.
 */
package ft.bean.tribe.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class EmojiPost implements Serializable, IToJson, IToStruct
{
	private static final long	serialVersionUID	= 1L;
	protected long				imageId				= 0;
	protected long				packageId			= 0;
	protected int				height				= 0;
	protected int				width				= 0;

	public EmojiPost()
	{

	}

	/**
	 * Parses contentJson before any field is touched, so malformed text throws JSONException
	 * without a partly filled object.
	 */
	public EmojiPost(String contentJson) throws JSONException
	{
		this(new JSONObject(contentJson));
	}

	public EmojiPost(JSONObject jo) throws JSONException
	{
		toStruct(jo);
	}

	public int getHeight()
	{
		return height;
	}

	public long getImageId()
	{
		return imageId;
	}

	public long getPackageId()
	{
		return packageId;
	}

	public int getWidth()
	{
		return width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setImageId(long imageId)
	{
		this.imageId = imageId;
	}

	public void setPackageId(long packageId)
	{
		this.packageId = packageId;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	@Override
	public JSONObject toJson() throws JSONException
	{
		JSONObject jo = new JSONObject();
		jo.put("image_id", imageId);
		jo.put("package_id", packageId);
		jo.put("height", height);
		jo.put("width", width);
		return jo;
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException
	{
		// All four keys are required; a missing one throws JSONException.
		imageId = jo.getLong("image_id");
		packageId = jo.getLong("package_id");
		height = jo.getInt("height");
		width = jo.getInt("width");
	}
}
