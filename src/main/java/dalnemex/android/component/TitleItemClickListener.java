/*
 * Click listener tied to one map entry: each click passes the entry's key, cast to String, to the
 * KeyCallback, or does nothing when no callback was given.
 */
package dalnemex.android.component;

import android.view.View;

import java.util.Map;

class TitleItemClickListener implements View.OnClickListener {
    private final Map.Entry entry;
    private final KeyCallback listener;
    final TitleBar titleBar;

    TitleItemClickListener(TitleBar titleBar, KeyCallback keyCallback, Map.Entry entry) {
        this.titleBar = titleBar;
        this.listener = keyCallback;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // A key that is not a String makes this cast throw ClassCastException.
            this.listener.onKeySelected((String) this.entry.getKey());
        }
    }
}
