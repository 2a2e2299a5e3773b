/*
 * Callback for picking a Notice, either alone or with its group and child positions and the
 * EmojiGridAdapter that shows it.
 */
package dalnemex.android.chat;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.model.Notice;

public interface SelectionListener {

    public void onSelect(Notice notice);

    public void onSelectWithIndex(Notice notice, int posGroup, int posChild, EmojiGridAdapter adapter);

}
