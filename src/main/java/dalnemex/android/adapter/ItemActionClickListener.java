/*
 * Passes a click on a timeline row's content image to the item's own listener, along with the
 * post's local id; when the item has no listener, the click does nothing.
 */
package dalnemex.android.adapter;

import android.view.View;

import dalnemex.android.item.PostItem;

class ItemActionClickListener implements View.OnClickListener
{
    final TimelineAdapter adapter;
    private final PostItem item;

    ItemActionClickListener(TimelineAdapter adapter, PostItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        if (item.getListener() != null)
        {
            item.getListener().onSelected(item.getPost().getLocalId());
        }
    }
}
