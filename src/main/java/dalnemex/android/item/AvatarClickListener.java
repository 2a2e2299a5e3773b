/*
 * Passes a tap on the author's avatar to PostHeaderView.openContact, which may open the author's
 * profile.
 */
package dalnemex.android.item;

import android.view.View;

class AvatarClickListener implements android.view.View.OnClickListener {
	final PostHeaderView headerView;

	AvatarClickListener(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void onClick(View v) {
		headerView.openContact();
	}
}
