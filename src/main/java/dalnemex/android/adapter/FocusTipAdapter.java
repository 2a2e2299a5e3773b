/*
 * Pager adapter for a two-page guide. Both pages are inflated once in the constructor and kept for
 * the adapter's lifetime. instantiateItem adds the stored view for the position and returns it as
 * the key. destroyItem only detaches the view, so revisiting a page reuses the same view object.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import dalnemex.android.R;

public class FocusTipAdapter extends PagerAdapter {
	private ArrayList views = new ArrayList<View>();
	private Context context;

	public FocusTipAdapter(Context context) {
		this.context = context;
		View v1 = LayoutInflater.from(context).inflate(
				R.layout.guide_one_item, null);
		View v2 = LayoutInflater.from(context).inflate(
				R.layout.guide_two_item, null);
		// The order of the adds sets the page order: index 0 is guide_one_item and index 1 is
		// guide_two_item.
		views.add(v1);
		views.add(v2);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
