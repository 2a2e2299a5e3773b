/*
 * Holds a labelled action with its id, timestamp, sort order and click listener. Values are set
 * only by the full constructor and have no setters, so the no-argument constructor leaves them
 * zero or null.
 */
package dalnemex.android.model;

import android.view.View;

public class ActionItem {
	private long id;
	private long timestamp;
	private long sortOrder;
	private String label;
	private View.OnClickListener clickListener;

	public ActionItem() {

	}

	public ActionItem(long id, long timestamp, long sortOrder, String label,
			View.OnClickListener clickListener) {
		this.id = id;
		this.timestamp = timestamp;
		this.sortOrder = sortOrder;
		this.clickListener = clickListener;
		this.label = label;
	}

	public long getId() {
		return id;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public String getLabel() {
		return label;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public long getSortOrder() {
		return sortOrder;
	}

}
