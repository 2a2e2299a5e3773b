/*
 * Request to delete a single image by id; toSb appends image_id after the token fields.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

public class DeleteEmojiReq extends TokenFtReq {	
	public long getImageId() {
		return imageId;
	}
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	
	public StringBuilder toSb() {
		return super.toSb().append(",image_id:").append(imageId);
	}

	protected long imageId;

}
