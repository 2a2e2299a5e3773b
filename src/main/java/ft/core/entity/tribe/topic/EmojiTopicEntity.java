/*
 * Specializes TopicEntity for emoji topics by holding the emoji's package id, image id, width and
 * height in its own fields. The converting constructor parses them out of the inherited content
 * JSON through EmojiPost, and getContentStr serializes the current field values back the same way.
 */
package ft.core.entity.tribe.topic;

import ft.bean.tribe.content.EmojiPost;
import ft.core.entity.tribe.TopicEntity;

import org.json.JSONException;

public class EmojiTopicEntity extends TopicEntity
{
	private static final long	serialVersionUID	= 1L;
	protected long				packageId			= 0;
	protected long				imageId				= 0;
	protected int				width				= 0;
	protected int				height				= 0;

	public EmojiTopicEntity()
	{

	}

	public EmojiTopicEntity(TopicEntity postEntity) throws JSONException
	{
		set(postEntity);
		// Uses the content copied by set(postEntity); invalid JSON or a missing key throws
		// JSONException out of the constructor.
		EmojiPost bean = new EmojiPost(content);
		packageId = bean.getPackageId();
		imageId = bean.getImageId();
		width = bean.getWidth();
		height = bean.getHeight();
	}

	@Override
	public String getContentStr()
	{
		// Reads the four fields, not content, so values changed through the setters appear in the
		// result while the inherited content stays unchanged.
		EmojiPost post = new EmojiPost();
		post.setHeight(height);
		post.setImageId(imageId);
		post.setPackageId(packageId);
		post.setWidth(width);
		String contentJson = null;
		try
		{
			contentJson = post.toJson().toString();
		}
		catch (JSONException e)
		{
		}
		// Null when toJson threw, because the exception is dropped.
		return contentJson;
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
}
