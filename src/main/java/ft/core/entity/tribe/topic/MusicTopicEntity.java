/*
 * Wraps a topic whose content is a music post in typed fields. The copying constructor takes the
 * base fields through set and then parses the inherited content with MusicPost into text, data,
 * music type and media length. getContentStr rebuilds the JSON from the current field values, so
 * edits made through the setters are what gets serialised.
 */
package ft.core.entity.tribe.topic;

import ft.bean.tribe.content.MusicPost;
import ft.core.entity.tribe.TopicEntity;

import org.json.JSONException;

public class MusicTopicEntity extends TopicEntity {
	
	private static final long serialVersionUID = 1L;
	protected String text;
	protected String data;
	protected int    musicType;
	protected int    mediaLength;
	
	public MusicTopicEntity() {
		super();
	}

	public MusicTopicEntity(TopicEntity entity) throws JSONException{
		super();
		set(entity);
		// Runs after set because it parses the content field that set fills in.
		MusicPost post = new MusicPost(content);
		this.text        = post.getText();
		this.data        = post.getData();
		this.musicType   = post.getMusicType();
		this.mediaLength = post.getMediaLength();
	}
	
	@Override
	public String getContentStr() {
		MusicPost post = new MusicPost();
		post.setData(data);
		post.setMediaLength(mediaLength);
		post.setMusicType(musicType);
		post.setText(text);
		
		// If serialising fails the exception is dropped and null is returned.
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

	public int getMusicType() {
		return musicType;
	}

	public void setMusicType(int musicType) {
		this.musicType = musicType;
	}

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}
}
