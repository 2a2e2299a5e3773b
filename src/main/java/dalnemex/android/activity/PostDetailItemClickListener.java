package dalnemex.android.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import dalnemex.android.dialog.ThreeOptionDialog;
import dalnemex.android.item.PostItem;
import dalnemex.android.tool.ToastHelper;
import dalnemex.android.R;

class PostDetailItemClickListener implements OnItemClickListener {
	final PostDetailActivity activity;

	PostDetailItemClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reply to single post after post item clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The list position includes header rows, which are subtracted to get the adapter index.
		PostItem post = ((PostItem) activity.adapter.getItem(position - activity.listView.getHeaderViewsCount()));

		// Status -1 is a failed post, 0 is still sending, and anything else was sent.
		if (post.getPost().getStatus() == -1) {
			// failed post
			if (activity.optionDialog == null) {
				// Created once and reused; its resend listener is bound to the post tapped each time.
				activity.optionDialog = new ThreeOptionDialog(activity, R.style.CommonDialog);
				activity.optionDialog.hideExtras();
			}
			// resend
			activity.optionDialog.setFirstListener(new PostDetailItemDeleteCallback(this, post));
			// Shown again on each tap of a failed post.
			activity.optionDialog.show();
		} else if (post.getPost().getStatus() == 0) {
			// sending post
			new ToastHelper(activity.getApplicationContext(), activity.getResources().getString(R.string.tipSending)).show();
		} else {
			// success post
			activity.scrollPosition = position;
			// Resize mode lets the list shrink above the keyboard; pendingScroll is read by the
			// layout listener.
			activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			activity.pendingScroll = true;
			activity.headerTopicId = post.getPostId();

			// input box'hint show reply's nick name
			activity.inputView.setHint(activity.getResources().getString(R.string.reply)
					+ ((PostItem) activity.adapter.getItem(position - activity.listView.getHeaderViewsCount())).getContactName()
					+ ":");

			// show soft keyboard
			activity.updateInputState();
			activity.inputView.requestFocusEdit();
			// showSoftInput opens the keyboard for the focused input and leaves it open if already shown.
			activity.inputMethodManager.showSoftInput(activity.getCurrentFocus(), 0);
		}
	}
}
