/*
 * Fades and moves the title bar as the topic list scrolls. It runs on API 19 and above, and only
 * once the header view exists, using the header's top as the scroll offset.
 */
package dalnemex.android.activity;

import android.os.Build;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class HeaderScrollListener implements OnScrollListener {
	final PersonTribeActivity activity;

	HeaderScrollListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if ((Build.VERSION.SDK_INT >= 19) && (this.activity.headerView != null)) {
			int disTop = this.activity.headerView.getTop();
			// While the header sits below the top edge, the bar's alpha comes from computeAlpha
			// over 255 to 0, scaled to 0 to 1, and the bar is shifted down by the same distance.
			if (disTop > 0) {
				float bgcolor = this.activity.computeAlpha(disTop, 255.0F, 0.0F);
				if (Build.VERSION.SDK_INT >= 11) {
					this.activity.titleBar.setAlpha(bgcolor / 255.0F);
				} else {
					// compatibility helper for setting alpha on older platforms
					com.nineoldandroids.view.ViewHelper.setAlpha(this.activity.titleBar, bgcolor / 255.0F);
				}

				this.activity.titleBar.setTranslationY(disTop);
			} else {
				// Once the header scrolls up, alpha grows with the distance: top -51 gives 0.2,
				// and anything past -255 is capped at 1. The bar background and tint follow, and
				// what 5 tells the handler.
				float alpha = Math.min(1.0F, Math.abs(disTop / 255.0F));
				this.activity.titleBar.setBackgroundAlpha(alpha);
				this.activity.tintManager.setTintAlpha(alpha);
				this.activity.handler.sendEmptyMessage(5);
			}
		}

	}
}
