/*
 * Receives expression picks: onItem for a single item, and onItemRange with its index, type, grid
 * adapter and page list.
 */
package dalnemex.android.component;

import java.util.List;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.model.Notice;

public interface ExpressionSelectCallback {
	public void onItem(Notice item);

	public void onItemRange(Notice item, int index, int type,
			EmojiGridAdapter adapter, List pages);
}
