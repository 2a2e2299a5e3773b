/*
 * Wraps a topic whose content is an image post in typed fields. The copying constructor parses the
 * inherited content with ImagePost into text and an image list, and getContentStr serialises the
 * current fields back to JSON.
 */
package ft.core.entity.tribe.topic;

import ft.bean.file.SimpleImageBean;
import ft.bean.tribe.content.ImagePost;
import ft.core.entity.tribe.TopicEntity;

import java.util.List;

import org.json.JSONException;

public class ImageTopicEntity extends TopicEntity {
	
	private static final long serialVersionUID = 1L;
	
	protected String text;
	/**
	 * Raw list: getImages hands it out as List<SimpleImageBean> without checking its elements.
	 */
	protected List   images;
	
	public ImageTopicEntity() {
		super();
	}
	
	public ImageTopicEntity(TopicEntity entity) throws JSONException{
		super();
		set(entity);
		ImagePost post = new ImagePost(content);
		this.text   = post.getText();
		this.images = post.getList();
	}

	@Override
	public String getContentStr() {
		ImagePost post = new ImagePost();
		post.setList(images);
		post.setText(text);
		
		// A JSONException is swallowed and the method returns null.
		String ret = null;
		try {
			ret = post.toJson().toString();
		} catch (JSONException e) {
		}
		return ret;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	public List<SimpleImageBean> getImages() {
		return images;
	}

	public void setImages(List images) {
		this.images = images;
	}

}
