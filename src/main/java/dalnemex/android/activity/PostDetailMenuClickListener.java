/*
 * Delete button of the post delete dialog. It deletes the bound post through TribeManager by its
 * local id, then dismisses the activity's delete dialog.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.item.PostItem;
import dalnemex.android.chat.TribeManager;

class PostDetailMenuClickListener implements OnClickListener {
	final PostDetailActivity activity;

	private final PostItem item;

	PostDetailMenuClickListener(PostDetailActivity activity, PostItem item) {
		this.activity = activity;

		this.item = item;
	}

	public void onClick(View v) {
		TribeManager.instance().deletePost(item.getLocalId());
		// clear this popup window
		activity.deleteDialog.dismiss();
	}
}
