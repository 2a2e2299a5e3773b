/*
 * Passes a tap on the author's name to PostHeaderView.openContact, as the avatar does.
 */
package dalnemex.android.item;

import android.view.View;

class NameClickListener implements android.view.View.OnClickListener {
	final PostHeaderView headerView;

	NameClickListener(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void onClick(View v) {
		headerView.openContact();
	}
}
