/*
 * Represents a post whose content JSON describes music: a text, a data string, a musicType code
 * and a mediaLength. The constructor copies a PostEntity, then parses its content through
 * MusicPost. getContentStr writes the current field values back to a JSON string. Changes made
 * through the setters appear in that string, while the inherited content field stays as it was
 * when copied.
 */
package ft.core.entity.tribe.post;

import ft.bean.tribe.content.MusicPost;
import ft.core.entity.tribe.PostEntity;

import org.json.JSONException;

public class MusicPostEntity extends PostEntity {

	private static final long serialVersionUID = 1L;

	protected String text;
	protected String data;
	protected int musicType;
	protected int mediaLength;
	
	public MusicPostEntity() {
		
	}
	
	public MusicPostEntity(PostEntity bean) throws JSONException {
		
		set(bean);

		// Depends on content already being set by set(bean); malformed JSON throws JSONException
		// to the caller.
		MusicPost musicPost = new MusicPost(content);
		text = musicPost.getText();
		data = musicPost.getData();
		musicType = musicPost.getMusicType();
		mediaLength = musicPost.getMediaLength();
	}

	public String getContentStr() {
		
		String str = null;
		MusicPost musicPost = new MusicPost();
		musicPost.setData(data);
		musicPost.setMediaLength(mediaLength);
		musicPost.setMusicType(musicType);
		musicPost.setText(text);
		
		try {
			
			str = musicPost.toJson().toString();
			
		} catch (JSONException e) {}
		
		return str;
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
