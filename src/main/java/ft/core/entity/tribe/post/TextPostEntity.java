/*
 * Specializes PostEntity for text posts. The constructor pulls text out of the inherited content
 * JSON, and getContentStr rebuilds that JSON from the text field.
 */
package ft.core.entity.tribe.post;

import ft.bean.tribe.content.TextPost;
import ft.core.entity.tribe.PostEntity;

import org.json.JSONException;

public class TextPostEntity extends PostEntity
{
	private static final long	serialVersionUID	= 1L;
	protected String			text				= null;

	public TextPostEntity()
	{
	}

	public TextPostEntity(PostEntity postEntity) throws JSONException
	{
		set(postEntity);
		// Parses the content copied by set(postEntity); malformed JSON or a missing text key
		// throws JSONException.
		TextPost bean = new TextPost(content);
		text = bean.getText();
	}

	@Override
	public String getContentStr()
	{
		TextPost bean = new TextPost();
		bean.setText(text);
		String contentJson = null;
		try
		{
			contentJson = bean.toJson().toString();
		}
		catch (JSONException e)
		{
		}
		// Null when toJson threw, because the exception is dropped.
		return contentJson;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
