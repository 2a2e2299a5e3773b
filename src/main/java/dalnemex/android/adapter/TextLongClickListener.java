/*
 * Long-click handler for a text message that builds the adapter's text menu for the view. It shows
 * the menu in a header-less AdapterDialog kept in owner.player, which the menu actions later
 * dismiss. Item clicks go to a TextMenuItemClickListener.
 */
package dalnemex.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import dalnemex.android.R;
import dalnemex.android.dialog.AdapterDialog;

class TextLongClickListener implements View.OnLongClickListener {

    final ChatAdapter owner;

    private final TextView textView;

    TextLongClickListener(ChatAdapter owner, TextView textView){
        this.owner = owner;
        this.textView = textView;
    }

    public boolean onLongClick(View v) {
        SimpleTextAdapter adapter = owner.createTextMenu(textView);

        owner.player = new AdapterDialog((Activity) owner.context, R.style.CustomDialog, adapter);

        owner.player.hideHeader();

        owner.player.setOnItemClickListener(new TextMenuItemClickListener(TextLongClickListener.this));
        owner.player.show();
        // Returning true consumes the event, so no ordinary click fires after the long press.
        return true;
    }
}
