/*
 * Wraps a topic whose content is a video post in typed fields: text, video id, width, height and
 * media length. The copying constructor copies the base fields with set and then parses the
 * inherited content through VedioPost. getContentStr performs the reverse step, building a
 * VedioPost from the current field values and returning its JSON text, so any setter change is
 * reflected the next time the content string is read.
 */
package ft.core.entity.tribe.topic;

import ft.bean.tribe.content.VedioPost;
import ft.core.entity.tribe.TopicEntity;

import org.json.JSONException;

public class VedioTopicEntity extends TopicEntity {

	private static final long serialVersionUID = 1L;
	
	protected String      text;
	protected long        vedioId;
	protected int         width;
	protected int         height;
	protected int         mediaLength;
	
	public VedioTopicEntity() {
		super();
	}

	public VedioTopicEntity(TopicEntity entity) throws JSONException{
		super();
		set(entity);
		// The parse depends on content, so it has to follow set.
		VedioPost post = new VedioPost(content);
		this.text        = post.getText();
		this.vedioId     = post.getVedioId();
		this.mediaLength = post.getMediaLength();
		this.width       = post.getWidth();
		this.height      = post.getHeight();
	}

	@Override
	public String getContentStr() {
		VedioPost post = new VedioPost();
		post.setHeight(height);
		post.setMediaLength(mediaLength);
		post.setText(text);
		post.setVedioId(vedioId);
		post.setWidth(width);
		
		// Null comes back when toJson throws; the exception is not reported.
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
