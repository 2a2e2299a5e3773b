package dalnemex.android.activity;

import android.view.WindowManager;

import dalnemex.android.adapter.OnPositionClickListener;
import dalnemex.android.item.PostItem;
import dalnemex.android.R;

class PostDetailReplySelectListener implements OnPositionClickListener {
	final PostDetailActivity activity;

	PostDetailReplySelectListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reply to single post
	 */
	@Override
	public void onItemSelected(int position) {
		// position is an adapter index; header rows are not counted here.
		PostItem post = ((PostItem) activity.adapter.getItem(position));

		// Adding the header count turns it into a list view index, the same form
		// PostDetailItemClickListener stores.
		activity.scrollPosition = activity.listView.getHeaderViewsCount() + position;

		// Resize mode so the list shrinks above the keyboard; pendingScroll is consumed by the
		// layout listener.
		activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		activity.pendingScroll = true;
		activity.headerTopicId = post.getPostId();

		// input box'hint show reply's nick name
		activity.inputView.setHint(activity.getResources().getString(R.string.reply)
				+ ((PostItem) activity.adapter.getItem(position)).getContactName() + ":");

		// show soft keyboard
		activity.updateInputState();
		activity.inputView.requestFocusEdit();
		// showSoftInput opens the keyboard for the focused input and leaves it open if already shown.
		activity.inputMethodManager.showSoftInput(activity.getCurrentFocus(), 0);
	}
}
