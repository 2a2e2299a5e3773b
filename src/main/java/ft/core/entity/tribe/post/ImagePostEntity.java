/*
 * Represents a post whose content JSON holds a text and a list of images. The constructor copies a
 * PostEntity and parses its content through ImagePost, and getContentStr serializes the current
 * text and images back to JSON. Setter changes never touch the inherited content field.
 */
package ft.core.entity.tribe.post;

import ft.bean.file.SimpleImageBean;
import ft.bean.tribe.content.ImagePost;
import ft.core.entity.tribe.PostEntity;

import java.util.List;

import org.json.JSONException;

public class ImagePostEntity extends PostEntity {

	private static final long serialVersionUID = 1L;
	
	protected String text;
	protected List images;
	
	public ImagePostEntity() {
		
	}
	
	public ImagePostEntity(PostEntity bean) throws JSONException {
		
		set(bean);
		
		// content was filled by set(bean) above; malformed JSON throws JSONException.
		ImagePost imagePost = new ImagePost(content);
		text = imagePost.getText();
		images = imagePost.getList();
	}
	
	public String getContentStr() {
		
		String str = null;
		ImagePost imagePost = new ImagePost();
		imagePost.setList(images);
		imagePost.setText(text);
		try {
			
			str = imagePost.toJson().toString();
			
		} catch (JSONException e) {}
		
		return str;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Returns the raw list through an unchecked conversion; elements that are not SimpleImageBean
	 * fail only when they are read.
	 */
	public List<SimpleImageBean> getImages() {
		return images;
	}

	public void setImages(List images) {
		this.images = images;
	}
}
