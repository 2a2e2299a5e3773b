/*
 * Turns a tap on a list item into a call to the factory's pageListener with the Notice at that
 * position. The listener is read at tap time, and nothing happens when it is null.
 */
package dalnemex.android.chat;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import dalnemex.android.model.Notice;

class SimpleItemClickHandler implements AdapterView.OnItemClickListener{
    private final List items;
    final EmojiPanelFactory factory;

    SimpleItemClickHandler(EmojiPanelFactory emojipanelfactory, List list) {
        factory = emojipanelfactory;
        items = list;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (factory.pageListener != null)
            factory.pageListener.onItemSelected((Notice)items.get(position));
    }
}
