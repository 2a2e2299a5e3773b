package dalnemex.android.activity;

import android.text.Editable;
import android.view.View;

import dalnemex.android.component.TextChangeCallback;

/**
 * 文本 发送键显示
 */
class ChatTextWatcher implements TextChangeCallback {
	/**
	 * Text callback that swaps the input bar's send and add items: empty text shows add and hides
	 * send, and any text does the reverse.
	 */
	final ChatActivity activity;

	ChatTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(Editable s) {
		if (s.length() == 0) {
			activity.inputView.setItemVisibility(
					"send", false, View.GONE);
			activity.inputView.setItemVisibility(
					"add", false, View.VISIBLE);
			// sendDraft is called only on changes that leave the field empty, not while text is
			// being typed.
			activity.sendDraft();
		} else {
			activity.inputView.setItemVisibility(
					"send", false, View.VISIBLE);
			activity.inputView.setItemVisibility("add",
					false, View.GONE);
		}
	}
}
