/*
 * Runs the callback of the entry tapped in the long-press dialog, reaching the dialog through the
 * opening ImageLongClickListener's owner; each dialog item must be a NamedCallback.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.model.NamedCallback;

class DialogItemClickListener implements AdapterView.OnItemClickListener {

    final ImageLongClickListener parent;

    DialogItemClickListener(ImageLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        ((NamedCallback) this.parent.owner.player
                .getAdapter().getItem(i)).getCallback().execute();
    }
}
