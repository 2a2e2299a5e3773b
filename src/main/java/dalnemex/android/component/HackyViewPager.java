/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class. It logs them and reports the event as not
 * intercepted, so the event goes on to the children.
 */
package dalnemex.android.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Stays false when an exception is caught, so the pager does not claim the gesture.
		boolean intercepted = false;
		try {
			intercepted = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e1) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e2) {
			Log.e("HackyViewPager", "hacky viewpager error2");

		}
		return intercepted;
	}
}
