package dalnemex.android.activity;

import android.view.View;

/**
 * "Ask permission" link of the single chat's bottom bar: sends the friend request (type 10) under
 * the loading indicator. It was bound to showLoading, which leaves a group.
 */
class ChatActionClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatActionClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showRequestLoading();
	}
}
