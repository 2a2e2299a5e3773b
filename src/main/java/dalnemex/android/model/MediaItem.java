/*
 * Serializable entry for a media file with a title, size, path and duration, plus a selected flag
 * that starts false and is the only field with a setter.
 */
package dalnemex.android.model;

import java.io.Serializable;

public class MediaItem implements Serializable{

	private String title;
	private long size;
	private String path;
	private boolean selected = false;
	private int duration;
	private int mode = 1;

	public MediaItem(String title, long size, String path, int duration) {
		super();
		this.title = title;
		this.size = size;
		this.path = path;
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

	public String getPath() {
		return path;
	}

	/** The picture's own path (the title of a browsed picture). */
	public String getUrl() {
		return title;
	}
	public String getTitle() {
		return title;
	}

	public long getSize() {
		return size;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
