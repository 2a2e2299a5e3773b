/*
 * Click listener whose onClick does nothing, so a view using it takes taps without any action.
 */
package dalnemex.android.adapter;

import android.view.View;

class NoopClickListenerAlt implements View.OnClickListener {

    final ChatAdapter owner;

    NoopClickListenerAlt(ChatAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // do nothing
    }
}
