/*
 * Switches the chat input to voice mode: it closes any open bottom panel and the soft keyboard,
 * stops music playback, and shows the voice view in place of the text input.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dalnemex.android.chat.ChatMusicController;

/**
 * 切换到语音
 */
class ChatInputToggleClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatInputToggleClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.touchPassThrough = true;
		if (activity.expressionView.isShown()) {
			// panelHidden is set only by a panel that was actually open, so it stays unchanged
			// when neither was showing.
			activity.panelHidden = true;
			activity.expressionView.setVisibility(View.GONE);
		}
		if (activity.addView.isShown()) {
			activity.panelHidden = true;
			activity.addView.setVisibility(View.GONE);
		}
		if (activity.keyboardShowing) {
			activity.inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			// softInputRequested is set only when a showing keyboard was toggled away here.
			activity.softInputRequested = true;
		}
		ChatMusicController.getInstance().stop();
		activity.voiceView.setVisibility(View.VISIBLE);
		// The voice view is made visible before the text input is hidden, so the bar is not left
		// with neither shown.
		activity.inputView.setVisibility(View.GONE);
	}
}
