/*
 * Represents a post whose content JSON describes a vibration: a text, a data string and a
 * mediaLength. The constructor copies a PostEntity, then parses its content through VibrationPost.
 * getContentStr serializes the current values back to JSON, so setter changes appear there but not
 * in the inherited content field.
 */
package ft.core.entity.tribe.post;

import ft.bean.tribe.content.VibrationPost;
import ft.core.entity.tribe.PostEntity;

import org.json.JSONException;

public class VibrationPostEntity extends PostEntity {

	private static final long serialVersionUID = 1L;
	
	protected String text;
	protected String data;
	protected int mediaLength;
	
	public VibrationPostEntity() {
		
	}
	
	public VibrationPostEntity(PostEntity bean) throws JSONException {
		
		set(bean);

		// Malformed content throws JSONException to the caller.
		VibrationPost vibrationPost = new VibrationPost(content);
		text = vibrationPost.getText();
		data = vibrationPost.getData();
		mediaLength = vibrationPost.getMediaLength();
	}

	public String getContentStr() {
		
		String str = null;
		VibrationPost vibrationPost = new VibrationPost();
		vibrationPost.setData(data);
		vibrationPost.setMediaLength(mediaLength);
		vibrationPost.setText(text);
		
		try {
			
			str = vibrationPost.toJson().toString();
			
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

	public int getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}
}
