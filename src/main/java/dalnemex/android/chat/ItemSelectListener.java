package dalnemex.android.chat;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.model.Notice;

/**
 * Receives the picks of the head expression panel (EmojiPanelFactory's page listener).
 */
public interface ItemSelectListener {
    void onItemSelected(Notice item);

    void onItemAction(Notice item, int index, int type, EmojiGridAdapter adapter);
}
