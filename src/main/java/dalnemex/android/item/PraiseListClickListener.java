/*
 * Opens the praise list screen when the praise summary is tapped. It passes the header view's
 * praise count, topic id and tribe id as the num, topicId and tribeId extras.
 */
package dalnemex.android.item;

import android.content.Intent;
import android.view.View;

import dalnemex.android.activity.PraiseListActivity;

class PraiseListClickListener implements android.view.View.OnClickListener {
	final PostHeaderView headerView;

	PraiseListClickListener(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(headerView.activity, PraiseListActivity.class);
		// The count comes from praiseCount, not from the size of the praise list.
		intent.putExtra("num", headerView.praiseCount);
		intent.putExtra("topicId", headerView.topicId);
		intent.putExtra("tribeId", headerView.tribeId);
		headerView.activity.startActivity(intent);
	}
}
