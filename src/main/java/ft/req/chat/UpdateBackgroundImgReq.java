/*
 * Request to set a background image, identified by id and supplied as a MediaFile.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

import wv.common.unit.MediaFile;

public class UpdateBackgroundImgReq extends TokenFtReq {

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public MediaFile getBackgroundImg() {
		return backgroundImg;
	}
	public void setBackgroundImg(MediaFile backgroundImg) {
		this.backgroundImg = backgroundImg;
	}
	public StringBuilder toSb() {
		// Only id is printed; the MediaFile is left out of the summary.
		return super.toSb().append(",id:").append(id);
	}

	protected long id;
	protected MediaFile backgroundImg;
}
