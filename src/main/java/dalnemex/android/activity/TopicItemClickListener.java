/*
 * Handles taps on the tribe's topic list. Positions are shifted past the list headers; a topic at
 * position 1 that is checked opens its detail screen, and one at position -1 offers a dialog to
 * retry or delete it.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import dalnemex.android.R;
import dalnemex.android.dialog.ThreeOptionDialog;
import dalnemex.android.item.TopicItem;

class TopicItemClickListener implements OnItemClickListener {
	final PersonTribeActivity activity;

	TopicItemClickListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows share the list's positions, so with one header a tap at position 3 reads
		// adapter item 2; a tap on a header gives a negative index and is ignored.
		int index = position - this.activity.listView.getHeaderViewsCount();
		if (index < 0) {
			return;
		}
		TopicItem item = (TopicItem) this.activity.adapter.getItem(index);
		// The detail screen receives the local id, the item's timestamp as topic id and the
		// tribe's object id; other position values do nothing.
		if ((item.getPosition() == 1) && (item.isChecked())) {
			Intent intent = new Intent(this.activity, PostDetailActivity.class);
			intent.putExtra("localId", item.getId());
			intent.putExtra("topicId", item.getTimestamp());
			intent.putExtra("tribeId", this.activity.contact.getObjectId());
			this.activity.startActivity(intent);
		} else if (item.getPosition() == -1) {
			// Each tap builds a new dialog whose option listeners capture this item.
			ThreeOptionDialog oDialog = new ThreeOptionDialog(this.activity,
					R.style.Theme_dialog1);
			oDialog.setSecondListener(new DeleteTopicDialogListener(this, item));
			oDialog.setFirstListener(new CancelTopicDialogListener(this, item));
			oDialog.show();
		}
	}
}
