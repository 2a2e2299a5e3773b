package dalnemex.android.activity;

import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import dalnemex.android.adapter.OnPositionClickListener;
import dalnemex.android.item.PostItem;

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
		activity.inputView.setHint(activity.getResources().getString(2131427438)
				+ ((PostItem) activity.adapter.getItem(position)).getContactName() + ":");

		// show soft keyboard
		activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// toggleSoftInput only opens the keyboard if it was hidden.
		activity.updateInputState();
		activity.inputView.requestFocusEdit();
	}
}
