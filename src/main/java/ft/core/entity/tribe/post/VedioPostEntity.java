/*
 * Represents a post whose content JSON describes a video: a text, a vedioId, a mediaLength, and a
 * width and height. The constructor copies a PostEntity with set(bean), then parses the inherited
 * content through VedioPost into those five fields. getContentStr serializes the current field
 * values back to JSON. Setter edits are reflected in that string, but the inherited content field
 * keeps its copied value.
 */
package ft.core.entity.tribe.post;

import ft.bean.tribe.content.VedioPost;
import ft.core.entity.tribe.PostEntity;

import org.json.JSONException;

public class VedioPostEntity extends PostEntity {

	private static final long serialVersionUID = 1L;

	protected String text;
	protected long vedioId;
	protected int width;
	protected int height;
	protected int mediaLength;
	
	public VedioPostEntity() {
		
	}
	
	public VedioPostEntity(PostEntity bean) throws JSONException {
		
		set(bean);

		// Malformed content throws JSONException, which PostBuilder catches and turns into null.
		VedioPost vedioPost = new VedioPost(content);
		text = vedioPost.getText();
		vedioId = vedioPost.getVedioId();
		mediaLength = vedioPost.getMediaLength();
		width = vedioPost.getWidth();
		height = vedioPost.getHeight();
	}

	public String getContentStr() {
		
		String str = null;
		VedioPost vedioPost = new VedioPost();
		vedioPost.setHeight(height);
		vedioPost.setMediaLength(mediaLength);
		vedioPost.setText(text);
		vedioPost.setVedioId(vedioId);
		vedioPost.setWidth(width);
		
		try {
			
			str = vedioPost.toJson().toString();
			
		} catch (JSONException e) {}
		
		return str;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getVedioId() {
		return vedioId;
	}

	public void setVedioId(long vedioId) {
		this.vedioId = vedioId;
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

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}
}
