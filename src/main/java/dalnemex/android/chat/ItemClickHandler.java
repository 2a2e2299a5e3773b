/*
 * Forwards a tap on a grid cell to the listener held by the EmojiPanelFactory. It passes along the
 * Notice at the tapped position, the index fixed at construction, the position and the adapter
 * given at construction.
 */
package dalnemex.android.chat;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.model.Notice;

class ItemClickHandler implements AdapterView.OnItemClickListener{
    private final List items;
    private final int index;
    private final EmojiGridAdapter dispatcher;
    final EmojiPanelFactory factory;

    ItemClickHandler(EmojiPanelFactory emojipanelfactory, List list, int i, EmojiGridAdapter emojigridadapter) {
        factory = emojipanelfactory;
        items = list;
        index = i;
        dispatcher = emojigridadapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The listener is read from the factory on each tap, so one set after construction still
        // takes effect; with none, the tap is ignored.
        if (factory.listener != null)
            factory.listener.onSelectWithIndex((Notice)items.get(position), index, position, dispatcher);
    }
}
