/*
 * Adapts SelectionListener callbacks onto the expression view's itemListener: onSelect becomes
 * onItem, and onSelectWithIndex becomes onItemRange with the expression view's current pages list
 * appended.
 */
package dalnemex.android.component;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.chat.SelectionListener;
import dalnemex.android.model.Notice;

class ExpressionClickForwarder implements SelectionListener {

	final EditTextExpressionView expressionView;

	ExpressionClickForwarder(EditTextExpressionView expressionView) {
		this.expressionView = expressionView;
	}

	@Override
	public void onSelect(Notice item) {
		// itemListener must be set before the first selection, because it is called directly.
		expressionView.itemListener.onItem(item);
	}

	@Override
	public void onSelectWithIndex(Notice item, int index, int type,
			EmojiGridAdapter adapter) {
		expressionView.itemListener.onItemRange(item, index, type, adapter,
				expressionView.pages);
	}

}
