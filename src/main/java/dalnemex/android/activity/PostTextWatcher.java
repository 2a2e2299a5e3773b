/*
 * Text watcher that runs EmojiManager.emojifyInPlace on the edited text after each change; the
 * before and on-change hooks are empty.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import dalnemex.android.tool.EmojiManager;

class PostTextWatcher implements TextWatcher {
    final PostActivity activity;

    PostTextWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EmojiManager.getInstance().emojifyInPlace(s, activity);
    }
}
