/*
 * Wraps a topic whose content is a vibration post in typed fields. The copying constructor copies
 * the base fields with set, then parses the inherited content with VibrationPost into text, data
 * and media length. getContentStr builds a new VibrationPost from those fields and returns its
 * JSON.
 */
package ft.core.entity.tribe.topic;

import ft.bean.tribe.content.VibrationPost;
import ft.core.entity.tribe.TopicEntity;

import org.json.JSONException;

public class VibrationTopicEntity extends TopicEntity {
	
	private static final long serialVersionUID = 1L;
	
	protected String text;
	protected String data;
	protected int   mediaLength;
	
	public VibrationTopicEntity() {
		super();
	}
	
	public VibrationTopicEntity(TopicEntity entity) throws JSONException{
		super();
		set(entity);
		// Must follow set, since it reads the content field that set has filled.
		VibrationPost post = new VibrationPost(content);
		this.text        = post.getText();
		this.data        = post.getData();
		this.mediaLength = post.getMediaLength();
	}

	@Override
	public String getContentStr() {
		VibrationPost post = new VibrationPost();
		post.setData(data);
		post.setMediaLength(mediaLength);
		post.setText(text);
		
		// A JSONException leaves ret null and is not reported.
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

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}
}
