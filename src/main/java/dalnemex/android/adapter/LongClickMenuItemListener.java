/*
 * Runs the menu entry tapped in the long-press dialog by reading the NamedCallback at that
 * position from the dialog's own adapter, so the owner's adapter.menuDialog must be the dialog
 * being shown.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.model.NamedCallback;

class LongClickMenuItemListener implements AdapterView.OnItemClickListener
{
    final TimelineLongClickListener owner;

    LongClickMenuItemListener(TimelineLongClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        final NamedCallback cb = (NamedCallback) owner.adapter.menuDialog.getAdapter().getItem(position);

        cb.getCallback().execute();
    }
}
