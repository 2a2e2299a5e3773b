/*
 * Tapping a failed topic shows a progress dialog, then asks the activity to fetch new topics for
 * that item. The handler dismisses the dialog when a result arrives.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.item.TopicItem;
import dalnemex.android.R;

class PostFailListItemClickListener implements OnItemClickListener {
	final PostFailListActivity activity;

	PostFailListItemClickListener(PostFailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.progressDialog == null) {
			activity.progressDialog = new SquareDialog(activity, R.style.SquareProgressDialog);
		}
		activity.progressDialog.show();

		// List positions count header rows, so with one header a tap at 1 maps to adapter item 0.
		position -= activity.listView.getHeaderViewsCount();

		TopicItem item = (TopicItem) activity.adapter.getItem(position);
		activity.fetchNewTopics(item);
	}
}
