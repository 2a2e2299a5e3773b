/*
 * Switches the chat input from voice to text: it hides the voice view, shows and focuses the text
 * input and toggles the soft keyboard.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatActivityInputClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActivityInputClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.voiceView.setVisibility(View.GONE);
        this.activity.inputView.setVisibility(View.VISIBLE);
        this.activity.inputView.focus();
        // toggleSoftInput flips the keyboard's state rather than forcing it open.
        this.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        this.activity.touchPassThrough = false;
    }

}
