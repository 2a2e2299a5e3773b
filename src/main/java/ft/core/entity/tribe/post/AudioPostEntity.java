/*
 * Represents a post whose content string is JSON describing an audio item. The constructor copies
 * a PostEntity, then parses its content through AudioPost into text, audioId and mediaLength.
 * getContentStr rebuilds JSON from those three fields, so edits made through the setters show up
 * there but leave the inherited content field unchanged.
 */
package ft.core.entity.tribe.post;

import ft.bean.tribe.content.AudioPost;
import ft.core.entity.tribe.PostEntity;

import org.json.JSONException;

public class AudioPostEntity extends PostEntity {

	private static final long serialVersionUID = 1L;

	protected String text;
	protected long audioId;
	protected int mediaLength;

	public AudioPostEntity() {

	}

	public AudioPostEntity(PostEntity bean) throws JSONException {

		set(bean);

		// Malformed content throws JSONException to the caller.
		AudioPost audioPost = new AudioPost(content);
		text = audioPost.getText();
		audioId = audioPost.getAudioId();
		mediaLength = audioPost.getMediaLength();
	}

	public String getContentStr() {

		String str = null;
		AudioPost audioPost = new AudioPost();
		audioPost.setAudioId(audioId);
		audioPost.setMediaLength(mediaLength);
		audioPost.setText(text);
		
		try {
			
			str = audioPost.toJson().toString();
			
		} catch (JSONException e) {}
		
		return str;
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
