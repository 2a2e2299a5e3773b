/*
 * Holds one audio message record between two users: the sender and receiver ids, its duration, its
 * creation time, a read flag and the stored file name. It only keeps values through plain getters
 * and setters and has no JSON conversion.
 */
package ft.bean.file;

import java.io.Serializable;

public class AudioBean implements Serializable{
	/**
	 * Pinned to 1 so Java serialization does not derive a version from the class shape; an
	 * incompatible field change needs a new value.
	 */
	private static final long serialVersionUID = 1L;

	//变量列表
	protected long	audioId		=0;				//	id
	protected long	fromUid		=0;
	protected long	toUid		=0;
	/**
	 * Duration in milliseconds held as an int, so the largest value, 2147483647 ms, is about 24.8
	 * days.
	 */
	protected int	mediaLength	=0;				//	时长（毫秒） */
	protected int	createUtime	=0;				//	创建时间 */
	/**
	 * Read flag: 0 is unread and 1 is read. The setter stores any int without checking it.
	 */
	protected int	audioStatus		=0;			//  0为未读 1为已读 */
	protected String	fileName	=null;				//	文件名 */
	public long getAudioId() {
		return audioId;
	}
	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}
	public long getFromUid() {
		return fromUid;
	}
	public void setFromUid(long fromUid) {
		this.fromUid = fromUid;
	}
	public long getToUid() {
		return toUid;
	}
	public void setToUid(long toUid) {
		this.toUid = toUid;
	}
	public int getMediaLength() {
		return mediaLength;
	}
	public void setMediaLength(int mediaLength) {
		this.mediaLength = mediaLength;
	}
	public int getCreateUtime() {
		return createUtime;
	}
	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}
	public int getAudioStatus() {
		return audioStatus;
	}
	public void setAudioStatus(int audioStatus) {
		this.audioStatus = audioStatus;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
}
