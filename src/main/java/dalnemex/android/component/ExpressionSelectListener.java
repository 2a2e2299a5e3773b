/*
 * Declares the same two expression-pick methods as ExpressionSelectCallback: a single item, or an
 * item with index, type, adapter and pages.
 */
package dalnemex.android.component;

import java.util.List;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.model.Notice;

public interface ExpressionSelectListener {

	public void onItem(Notice item);

	public void onItemRange(Notice item, int index, int type,
			EmojiGridAdapter adapter, List pages);
}
