/*
 * Batch form of the single delete: takes a raw list of image ids and prints the list through its
 * toString.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

import java.util.List;

public class DeleteEmojisReq extends TokenFtReq {	
	public List getImageIds() {
		return imageIds;
	}
	public void setImageIds(List ids) {
		imageIds = ids;
	}
	
	public StringBuilder toSb() {
		return super.toSb().append(",image_ids:").append(imageIds);
	}

	protected List imageIds;

}
