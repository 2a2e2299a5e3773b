/*
 * Passes a tap on a preset emoji grid cell to the factory's SelectionListener, handing over the
 * Notice at the tapped position.
 */
package dalnemex.android.chat;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import dalnemex.android.model.Notice;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    private final List tagNoticeListTemp;
    final EmojiPanelFactory outer;
    EmojiItemClickListener(EmojiPanelFactory outer, List tagNoticeListTemp) {
        this.outer=outer;
        this.tagNoticeListTemp = tagNoticeListTemp;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while no listener is set; the position indexes the page list, which
        // ends with the appended delete entry.
        if(outer.listener!=null){
            outer.listener.onSelect((Notice)tagNoticeListTemp.get(position));
        }
    }
}
