package dalnemex.android.activity;

import dalnemex.android.dialog.OnFirstOptionListener;
import dalnemex.android.item.TopicItem;

class CancelTopicDialogListener implements OnFirstOptionListener {
	final TopicItemClickListener parent;
	private final TopicItem item;

	CancelTopicDialogListener(TopicItemClickListener parent, TopicItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onSelect() {
		// The dialog's first option resends the failed item captured when the dialog opened.
		this.parent.activity.retryTopic(this.item);
	}
}
