/*
 * Click listener that ignores clicks; a view using it still takes the tap without any action.
 */
package dalnemex.android.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    final ChatAdapter owner;

    NoopClickListener(ChatAdapter owner){
        this.owner = owner;
    }

    public void onClick(View view) {
        // do nothing
    }
}
