/*
 * Request to send one chat item to a user. It holds slots for text, data, image, vedio, audio,
 * package and image ids, photo ids, related uids, music type, media length and location beside an
 * int content type. Every field has a plain setter with no checks, so nothing here ties
 * contentType to which slots are filled, and unset numeric fields stay 0.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

import wv.common.unit.MediaFile;

public class SendChatReq extends TokenFtReq {
	public long getToUid() {
		return toUid;
	}
	public void setToUid(long uid) {
		toUid = uid;
	}
	
	
	public long getPhotoPackageId() {
		return photoPackageId;
	}
	public void setPhotoPackageId(long id) {
		photoPackageId = id;
	}
	public long getPhotoId() {
		return photoId;
	}
	public void setPhotoId(long id) {
		photoId = id;
	}
	/**
	 * Related uids are kept as one String, unlike the raw List the group requests use.
	 */
	public String getRelateUids() {
		return relateUids;
	}
	public void setRelateUids(String uids) {
		relateUids = uids;
	}
	public int getContentType() {
		return contentType;
	}
	public void setContentType(int type) {
		contentType = type;
	}
	public String getText() {
		return text;
	}
	public void setText(String s) {
		text = s;
	}
	public String getData() {
		return data;
	}
	public void setData(String d) {
		data = d;
	}
	public MediaFile getImage() {
		return image;
	}
	public void setImage(MediaFile file) {
		image = file;
	}
	public MediaFile getVedio() {
		return vedio;
	}
	public void setVedio(MediaFile file) {
		vedio = file;
	}
	public MediaFile getAudio() {
		return audio;
	}
	public void setAudio(MediaFile file) {
		audio = file;
	}
	public long getPackageId() {
		return packageId;
	}
	public void setPackageId(long id) {
		packageId = id;
	}
	public long getImageId() {
		return imageId;
	}
	public void setImageId(long id) {
		imageId = id;
	}
	public int getMusicType() {
		return musicType;
	}
	public void setMusicType(int type) {
		musicType = type;
	}
	/**
	 * The media length is a plain int, and no unit or range is enforced here.
	 */
	public int getMediaLength() {
		return mediaLength;
	}
	public void setMediaLength(int length) {
		mediaLength = length;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double d) {
		lat = d;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double d) {
		lng = d;
	}
	/**
	 * The summary holds only to_uid, so message content never appears in it, e.g.
	 * unittime:0,token_id:5,sign:abc,to_uid:9.
	 */
	public StringBuilder toSb()
    {
        return super.toSb().append(",to_uid:").append(toUid);
    }

	
	protected long toUid;
  
	protected long photoPackageId;
	protected long photoId;
	protected String relateUids;
	protected int contentType;
	protected String text;
	protected String data;
	protected MediaFile image;
	protected MediaFile vedio;
	protected MediaFile audio;
	protected long packageId;
	protected long imageId;
	protected int musicType;
	protected int mediaLength;
	/**
	 * Latitude and longitude are doubles that default to 0.0 when not set, with no range check.
	 */
	protected double lat;
	protected double lng;
}
