/*
 * Specializes PostEntity for emoji posts by keeping the emoji's ids and size in its own fields.
 * The converting constructor unpacks them from the inherited content JSON, and getContentStr packs
 * them back into a JSON string through EmojiPost.
 */
package ft.core.entity.tribe.post;

import ft.bean.tribe.content.EmojiPost;
import ft.core.entity.tribe.PostEntity;

import org.json.JSONException;

public class EmojiPostEntity extends PostEntity
{
	private static final long	serialVersionUID	= 1L;
	protected long				packageId			= 0;
	protected long				imageId				= 0;
	protected int				width				= 0;
	protected int				height				= 0;

	public EmojiPostEntity()
	{

	}

	public EmojiPostEntity(PostEntity postEntity) throws JSONException
	{
		set(postEntity);
		// Runs after set(postEntity), so it parses the copied post's content. A parse failure or a
		// missing key throws JSONException out of the constructor.
		EmojiPost bean = new EmojiPost(content);
		packageId = bean.getPackageId();
		imageId = bean.getImageId();
		width = bean.getWidth();
		height = bean.getHeight();
	}

	@Override
	public String getContentStr()
	{
		// Built from the four fields, not from content, so setter changes show up here while the
		// inherited content stays unchanged.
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
