/*
 * Item click handler for the text menu dialog. It reaches the dialog through the long-click
 * listener's owner, takes the clicked NamedCallback from its adapter and runs the callback.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.model.NamedCallback;

class TextMenuItemClickListener implements AdapterView.OnItemClickListener {

    final TextLongClickListener longClickListener;

    TextMenuItemClickListener(TextLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SimpleTextAdapter adapter = (SimpleTextAdapter) longClickListener.owner.player.getAdapter();
        NamedCallback obj = (NamedCallback) adapter.getItem(position);
        obj.getCallback().execute();
    }
}
