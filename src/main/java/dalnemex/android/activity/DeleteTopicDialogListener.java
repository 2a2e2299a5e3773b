/*
 * Second option of the topic dialog: passes the topic item captured when the dialog opened to the
 * tribe screen's removeTopicItem.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnSecondOptionListener;
import dalnemex.android.item.TopicItem;

class DeleteTopicDialogListener implements OnSecondOptionListener {
	final TopicItemClickListener parent;
	private final TopicItem item;

	DeleteTopicDialogListener(TopicItemClickListener parent, TopicItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onSelect() {
		this.parent.activity.removeTopicItem(this.item);
	}
}
