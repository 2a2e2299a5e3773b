/*
 * Gathers what a post carries behind plain getters and setters that store and return the given
 * reference. These include ids placing it in a tribe and a reply chain, text, media attachments,
 * location and flags. toSb writes only the tribe id and the target post id after the parent's
 * text.
 */
package ft.req.tribe;

import ft.req.TokenFtReq;

import java.util.List;

import wv.common.unit.MediaFile;

// 发帖的请求

public class SendPostReq extends TokenFtReq{
	protected long tribeId;
	protected long toPostId;
	protected long photoId;
	protected long photoPackageId;
	/**
	 * Stored as an int, not a boolean; no value is checked here.
	 */
	protected int isAnonymous;
	/**
	 * A raw List with no element type, so callers get Object elements and must cast. The setter
	 * keeps the caller's list itself, so later changes to that list show through here.
	 */
	protected List relateUids;
	protected int contentType;
	protected String text;
	/**
	 * The three MediaFile fields and the id fields are set independently; nothing here ties an
	 * image to imageId.
	 */
	protected MediaFile image;
	protected MediaFile vedio;
	protected MediaFile audio;
	protected long imageId;
	protected long packageId;
	protected String data;
	/**
	 * mediaLength and musicType start at 0 explicitly; the other numeric fields also start at 0,
	 * and lat and lng start at 0.0.
	 */
	protected int mediaLength = 0;
	protected int musicType = 0;
	protected double lat;
	protected double lng;
	protected String address;

	
	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getToPostId() {
		return toPostId;
	}

	public void setToPostId(long toPostId) {
		this.toPostId = toPostId;
	}

	public long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public long getPhotoPackageId() {
		return photoPackageId;
	}

	public void setPhotoPackageId(long photoPackageId) {
		this.photoPackageId = photoPackageId;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public List getRelateUids() {
		return relateUids;
	}

	public void setRelateUids(List relateUids) {
		this.relateUids = relateUids;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public MediaFile getImage() {
		return image;
	}

	public void setImage(MediaFile image) {
		this.image = image;
	}

	public MediaFile getVedio() {
		return vedio;
	}

	public void setVedio(MediaFile vedio) {
		this.vedio = vedio;
	}

	public MediaFile getAudio() {
		return audio;
	}

	public void setAudio(MediaFile audio) {
		this.audio = audio;
	}
	public long getImageId() {
		return imageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	
	public long getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}
	
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}	
	
	public int getMediaLength(){
		return mediaLength;
	}
	
	public void setMediaLength(int mediaLength){
		this.mediaLength = mediaLength;
	}
	
	public int getMusicType(){
		return musicType;
	}
	
	public void setMusicType(int musicType){
		this.musicType = musicType;
	}
	
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * Text, media, location and the other fields are left out, so two posts that differ only in
	 * content print the same. Example: tribe 3 with toPostId 0 gives ",tribe_id:3,to_post_id:0".
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",tribe_id:")
			.append(tribeId)
			.append(",to_post_id:")
			.append(toPostId);
	}
}
