/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (here under com.external.viewpagerindicator,
 * not served): a row of dots, one per page of the ViewPager it is set to, the current page's dot
 * filled. It redraws as the pager's page changes.
 */
package com.external.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// This stub redraws only when a page is selected; the library's indicator also follows
			// onPageScrolled and slides the filled dot between pages.
			invalidate();
		}
	};

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * context.getResources().getDisplayMetrics().density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStrokeWidth(radius / 3);
	}

	/** Shows the pages of viewPager; a pager set before is let go. */
	public void setViewPager(ViewPager viewPager) {
		// This stub accepts a null pager or one with no adapter and then draws no dots, whereas
		// the library's setViewPager throws in both cases.
		if (this.viewPager == viewPager) {
			invalidate();
			return;
		}
		if (this.viewPager != null) {
			this.viewPager.removeOnPageChangeListener(pageListener);
		}
		this.viewPager = viewPager;
		if (viewPager != null) {
			viewPager.addOnPageChangeListener(pageListener);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wanted = (int) Math.ceil(4 * radius + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			return;
		}
		float step = 4 * radius;
		float left = (getWidth() - step * (count - 1)) / 2f;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		int current = viewPager.getCurrentItem();
		for (int i = 0; i < count; i++) {
			float x = left + i * step;
			canvas.drawCircle(x, y, radius, i == current ? fillPaint : strokePaint);
		}
	}
}
