/*
 * Opens the per-post menu on long-press: it builds the menu adapter, creates the dialog and stores
 * it in adapter.menuDialog before showing it, because the item listener and the copy action both
 * read that field.
 */
package dalnemex.android.adapter;

import android.app.Activity;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.AdapterDialog;
import dalnemex.android.item.PostItem;

class TimelineLongClickListener implements View.OnLongClickListener
{
    final TimelineAdapter adapter;
    private final PostItem item;

    TimelineLongClickListener(TimelineAdapter adapter, PostItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v)
    {
        final SimpleTextAdapter menuAdapter = adapter.buildItemMenu(item);

        // The adapter's context is cast to Activity, so the adapter must be created with an
        // Activity.
        adapter.menuDialog = new AdapterDialog((Activity) adapter.context, R.style.InputDialog, menuAdapter);
        adapter.menuDialog.hideHeader();
        adapter.menuDialog.setOnItemClickListener(new LongClickMenuItemListener(this));
        adapter.menuDialog.show();

        return true;
    }
}
