/*
 * Handles a tap on a head tab, using the static headGroups list. The first tap on a group builds
 * its pages and caches a new ExpressionPageAdapter on the group. Position 1 gets the flag pages,
 * and any other position gets empty flag pages with that group's icon. The group's pages then
 * become the view's current pages and the adapter goes into the ViewPager, with the indicator
 * visible only for more than one page. No exception is caught, so a position outside headGroups
 * throws to the caller.
 */
package dalnemex.android.component;

import android.view.View;

import java.util.ArrayList;

import dalnemex.android.adapter.ExpressionPageAdapter;
import dalnemex.android.adapter.OnTextItemClickListener;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.model.Notice;
import dalnemex.android.model.ViewAdapterPair;

class ExpressionTabSelectListener implements OnTextItemClickListener {

	final EditTextExpressionView expressionView;

	ExpressionTabSelectListener(EditTextExpressionView expressionView) {
		this.expressionView = expressionView;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(View view, int position) {
		// Because headGroups is static, an adapter cached here is reused by every
		// EditTextExpressionView, not only this one.
		ExpressionPageAdapter adapter = EditTextExpressionView.headGroups
				.get(position).getAdapter();
		ArrayList<ViewAdapterPair> pages;
		if (adapter == null) {
			if (position == 1) {
				pages = EmojiPanelFactory.getInstance().buildFlagPages(
						expressionView.context, expressionView.keyboardHeight);
			} else {
				pages = EmojiPanelFactory.getInstance().
						createEmptyFlagPage(expressionView.keyboardHeight,
								EditTextExpressionView.headGroups.get(position)
										.getIconPath());
			}
			expressionView.pages = pages;
			adapter = new ExpressionPageAdapter(pages);
			EditTextExpressionView.headGroups.get(position).setAdapter(adapter);
		} else {
			expressionView.pages = adapter.getItems();
		}
		// On every tap at position 1, the first item of the first page gets a fixed end time and
		// each page adapter is notified of the change.
		if (position == 1) {
			for (int i = 0; i < expressionView.pages.size(); i++) {
				if (i == 0) {
					((Notice) ((ArrayList<ViewAdapterPair>) expressionView.pages)
							.get(i).getAdapter().getItems().get(0))
							.setEndTime(2130837928L);
				}
				((ArrayList<ViewAdapterPair>) expressionView.pages).get(i)
						.getAdapter().notifyDataSetChanged();
			}
		}
		expressionView.viewPager.setAdapter(adapter);
		expressionView.pageIndicator.setViewPager(expressionView.viewPager);
		if (adapter.getCount() <= 1) {
			expressionView.pageIndicator.setVisibility(View.INVISIBLE);
		} else {
			expressionView.pageIndicator.setVisibility(View.VISIBLE);
		}
	}

}
