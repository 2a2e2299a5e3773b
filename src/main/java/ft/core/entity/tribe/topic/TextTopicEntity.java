/*
 * Specializes TopicEntity for text topics. The constructor reads text from the inherited content
 * JSON through TextPost, and getContentStr serializes the text field back into JSON.
 */
package ft.core.entity.tribe.topic;

import ft.bean.tribe.content.TextPost;
import ft.core.entity.tribe.TopicEntity;

import org.json.JSONException;

public class TextTopicEntity extends TopicEntity
{
	private static final long	serialVersionUID	= 1L;
	protected String			text				= null;

	public TextTopicEntity()
	{
	}

	public TextTopicEntity(TopicEntity topicEntity) throws JSONException
	{
		set(topicEntity);
		// Parses the content copied by set(topicEntity); a parse failure or a missing text key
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
