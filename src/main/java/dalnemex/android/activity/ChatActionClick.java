package dalnemex.android.activity;

import android.view.View;

/**
 * Click listener that only shows the activity's loading indicator.
 */
class ChatActionClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatActionClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showLoading();
	}
}
