/*
 * Adapts ItemSelectListener callbacks onto the expression view's headListener: onItemSelected
 * becomes onItem, and onItemAction becomes onItemRange with the view's current pages list
 * appended.
 */
package dalnemex.android.component;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.chat.ItemSelectListener;
import dalnemex.android.model.Notice;

class ExpressionPickForwarder implements ItemSelectListener {

	final EditTextExpressionView expressionView;

	ExpressionPickForwarder(EditTextExpressionView expressionView) {
		this.expressionView = expressionView;
	}

	@Override
	public void onItemSelected(Notice item) {
		// headListener must be set before the first pick, because it is called directly.
		expressionView.headListener.onItem(item);
	}

	@Override
	public void onItemAction(Notice item, int index, int type,
			EmojiGridAdapter adapter) {
		expressionView.headListener.onItemRange(item, index, type, adapter,
				expressionView.pages);
	}

}
