/*
 * Handles a tap on an expression group tab. The first tap on a group builds its pages and caches a
 * new ExpressionPageAdapter on that group; later taps reuse the cached adapter. Position 1 gets
 * emoji pages, and any other position gets empty pages built with the group's icon. The group's
 * pages become the view's current pages, the adapter goes into the ViewPager, and the indicator is
 * attached to it.
 */
package dalnemex.android.component;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import dalnemex.android.adapter.ExpressionPageAdapter;
import dalnemex.android.adapter.OnItemClickListener;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.model.Notice;
import dalnemex.android.model.ViewAdapterPair;

class ExpressionPageListener implements OnItemClickListener {

	final EditTextExpressionView expressionView;

	ExpressionPageListener(EditTextExpressionView expressionView) {
		this.expressionView = expressionView;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(View view, int position) {
		try {
			ExpressionPageAdapter adapter = expressionView.groups.get(position)
					.getAdapter();
			ArrayList<ViewAdapterPair> pages;
			if (adapter == null) {
				if (position == 1) {
					pages = EmojiPanelFactory.getInstance().buildEmojiPages(
							expressionView.context, expressionView.keyboardHeight);
					for (ViewAdapterPair page : pages) {
						page.getAdapter().notifyDataSetChanged();
					}
				} else {
					pages = EmojiPanelFactory.getInstance()
							.createEmptyPage(expressionView.keyboardHeight, expressionView.groups
									.get(position).getIconPath());
				}
				expressionView.pages = pages;
				adapter = new ExpressionPageAdapter(pages);
				expressionView.groups.get(position).setAdapter(adapter);
			} else {
				expressionView.pages = adapter.getItems();
			}
			// On every tap of the emoji group, the first item of the first page gets a fixed end
			// time and each page adapter is notified, so the pages redraw even when the cached
			// adapter is reused.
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
			expressionView.pageIndicator
					.setViewPager(expressionView.viewPager);
			// Zero or one page hides the indicator; INVISIBLE still keeps its layout space.
			if (adapter.getCount() <= 1) {
				expressionView.pageIndicator
						.setVisibility(View.INVISIBLE);
			} else {
				expressionView.pageIndicator
						.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// Any failure, such as a position outside groups, is logged under the tag expression
			// and the rest of the update is skipped.
			Log.e("expression", e.toString(), e);
		}
	}
}
