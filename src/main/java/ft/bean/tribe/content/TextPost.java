/*
 * Wraps a post's plain text as a one-key JSON object. The String and JSONObject constructors parse
 * through toStruct, and toJson writes the text back under the same key.
 */
package ft.bean.tribe.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class TextPost implements Serializable, IToJson, IToStruct
{
	private static final long	serialVersionUID	= 1L;

	protected String			text				= null;

	public TextPost()
	{

	}

	public TextPost(String contentJson) throws JSONException
	{
		this(new JSONObject(contentJson));
	}

	public TextPost(JSONObject jo) throws JSONException
	{
		toStruct(jo);
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public JSONObject toJson() throws JSONException
	{
		JSONObject jo = new JSONObject();
		jo.put("text", text);
		return jo;
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException
	{
		// The text key is required: getString throws JSONException when it is absent.
		text = jo.getString("text");
	}
}
