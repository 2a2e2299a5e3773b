/*
 * Token-bearing request carrying a tribe id, an image id and a MediaFile image, each through plain
 * getters and setters that keep the given reference.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

import wv.common.unit.MediaFile;

// 更新部落信息
public class UpdateTribeInfoReq extends TokenFtReq {

	protected long tribeId;
	protected long imageId;
	protected MediaFile image;
	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getImageId() {
		return imageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public MediaFile getImage() {
		return image;
	}

	public void setImage(MediaFile image) {
		this.image = image;
	}


	/**
	 * Only the tribe id is appended; imageId and image are left out.
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",tribe_id:")
			.append(tribeId);
	}
	
	
}
