/*
 * Resend action bound to one failed image post. When the dialog's first option is chosen, it asks
 * TribeManager to resend that post by local id, passing the tribe id, head photo and praise limit
 * from the post detail activity.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnFirstOptionListener;
import dalnemex.android.item.PostItem;
import dalnemex.android.chat.TribeManager;

class PostDetailItemDeleteCallback implements OnFirstOptionListener {
	final PostDetailItemClickListener listener;
	private final PostItem item;

	PostDetailItemDeleteCallback(PostDetailItemClickListener listener, PostItem item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onSelect() {
		TribeManager.instance().resendImagePost(item.getLocalId(), 1, listener.activity.tribeId,
				listener.activity.headPhoto, listener.activity.praiseLimit);
	}
}
