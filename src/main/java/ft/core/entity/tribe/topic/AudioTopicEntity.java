/*
 * Wraps a topic whose content is an audio post in typed fields. The copying constructor first
 * takes the base fields through set, then parses the inherited content string with AudioPost into
 * text, audio id and media length. getContentStr goes the other way and rebuilds the JSON from
 * those fields, so values changed through the setters show up there.
 */
package ft.core.entity.tribe.topic;

import ft.bean.tribe.content.AudioPost;
import ft.core.entity.tribe.TopicEntity;

import org.json.JSONException;

public class AudioTopicEntity extends TopicEntity {
	
	private static final long serialVersionUID = 1L;
	
	protected String      text;
	protected long        audioId;
	protected int         mediaLength;
	
	public AudioTopicEntity() {
		super();
	}
	
	public AudioTopicEntity(TopicEntity entity) throws JSONException{
		super();
		set(entity);
		// set must run first because this parse reads the inherited content field.
		AudioPost post = new AudioPost(content);
		this.text        = post.getText();
		this.audioId     = post.getAudioId();
		this.mediaLength = post.getMediaLength();
	}

	@Override
	public String getContentStr() {
		AudioPost post = new AudioPost();
		post.setAudioId(audioId);
		post.setMediaLength(mediaLength);
		post.setText(text);
		
		// Stays null when toJson throws, so callers get null rather than an exception.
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

	public long getAudioId() {
		return audioId;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}
}
