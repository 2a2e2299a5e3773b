/*
 * Keeps MainActivity's tab bar in step with the ViewPager. While a page is dragged, it cross-fades
 * the plain icons, selected icons and title bars of the two pages in view by the scroll offset.
 * When a page is selected, or scrolling settles, it records currentIndex and calls selectTab.
 */
package dalnemex.android.activity;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
		activity.currentIndex = position;
	}

	@Override
	public void onPageScrolled(final int position, float positionOffset,
			int positionOffsetPixels) {
		// An offset of 0 means a page sits exactly in place, so no fading is done.
		if (positionOffset == 0 || position == activity.tabIcons.length) {
			return;
		} else {
			// View.setAlpha exists only from Honeycomb on; older devices get the same values
			// through ViewHelper.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// At an offset of 0.25, this page's plain icon gets alpha 0.25 and its selected
				// icon 0.75. The next page's plain icon gets 0.75 and its selected icon 0.25.
				activity.tabIcons[position].setAlpha(positionOffset);
				activity.tabSelectedIcons[position]
						.setAlpha(1.0f - positionOffset);
				activity.tabIcons[position + 1]
						.setAlpha(1.0f - positionOffset);
				activity.tabSelectedIcons[position + 1]
						.setAlpha(positionOffset);
				// Both title bars are made visible so they can fade against each other; selectTab
				// runs again when scrolling goes idle.
				activity.tabTitleBars[position].setVisibility(View.VISIBLE);
				activity.tabTitleBars[position + 1].setVisibility(View.VISIBLE);
				activity.tabTitleBars[position].setAlpha(1.0f - positionOffset);
				activity.tabTitleBars[position + 1].setAlpha(positionOffset);
			} else {
				ViewHelper.setAlpha(activity.tabIcons[position], positionOffset);
				ViewHelper.setAlpha(activity.tabSelectedIcons[position],
						1.0f - positionOffset);
				ViewHelper.setAlpha(activity.tabIcons[position + 1],
						1.0f - positionOffset);
				ViewHelper.setAlpha(activity.tabSelectedIcons[position + 1],
						positionOffset);
				activity.tabTitleBars[position].setVisibility(View.VISIBLE);
				activity.tabTitleBars[position + 1].setVisibility(View.VISIBLE);
				ViewHelper.setAlpha(activity.tabTitleBars[position],
						1.0f - positionOffset);
				ViewHelper.setAlpha(activity.tabTitleBars[position + 1],
						positionOffset);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// SETTLING stores the page the pager is heading to, and IDLE then applies that tab, so a
		// drag that falls back reselects its own tab.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			activity.currentIndex = activity.viewPager.getCurrentItem();
		}
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.selectTab(activity.currentIndex);
		}
	}
}
