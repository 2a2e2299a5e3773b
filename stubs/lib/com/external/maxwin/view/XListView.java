/*
 * Stand-in for XListView (com.external.maxwin.view, not served): a ListView with a pull-to-refresh
 * header and a load-more footer. Pulling the first row down past the header's height and letting go
 * starts a refresh; pulling up at the last row, or tapping the footer, starts a load-more; each is
 * reported to the listener with its id.
 */
package com.external.maxwin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";
	private static final String TEXT_MORE = "查看更多";
	private static final String TEXT_LOADING = "正在加载...";
	private static final String TEXT_NO_MORE = "没有更多了";
	/** A pull moves the header by this fraction of the finger's travel. */
	private static final float PULL_RATIO = 1.8f;

	private final TextView header;
	private final TextView footer;
	private final int triggerHeight;
	private boolean footerAdded;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loading;
	private boolean noMore;

	private XListViewListener listener;
	private int listenerId;

	private float lastY = -1;
	private float pullUp;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				context.getResources().getDisplayMetrics());
		header = row(context);
		header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footer = row(context);
		footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerHeight));
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		showFooter();
	}

	private static TextView row(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setTextColor(Color.GRAY);
		return row;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		showFooter();
	}

	public void setXListViewListener(XListViewListener listener, int id) {
		this.listener = listener;
		this.listenerId = id;
	}

	/** Clears the "no more items" state and any load-more in progress. */
	public void resetState() {
		noMore = false;
		loading = false;
		showFooter();
	}

	/** Stops the refresh: the header closes. */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	/** Stops the load-more: the footer offers more again. */
	public void stopLoadMore() {
		loading = false;
		showFooter();
	}

	/** There are no more items: the footer says so and load-more stays off until resetState(). */
	public void setNoMore() {
		noMore = true;
		loading = false;
		showFooter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				pullUp = 0;
				break;
			case MotionEvent.ACTION_MOVE: {
				if (lastY < 0) {
					lastY = ev.getRawY();
				}
				float dy = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				int headerHeight = header.getLayoutParams().height;
				if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
						&& (headerHeight > 0 || dy > 0)) {
					setHeaderHeight(Math.max(0, headerHeight + (int) (dy / PULL_RATIO)));
					header.setText(header.getLayoutParams().height >= triggerHeight ? TEXT_RELEASE : TEXT_PULL);
					setSelection(0);
					return true;
				}
				if (getLastVisiblePosition() == getCount() - 1 && dy < 0) {
					pullUp -= dy;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (!refreshing && header.getLayoutParams().height > 0) {
					if (pullRefreshEnabled && header.getLayoutParams().height >= triggerHeight) {
						startRefresh();
					} else {
						setHeaderHeight(0);
					}
				} else if (pullUp / PULL_RATIO >= triggerHeight && getLastVisiblePosition() == getCount() - 1) {
					startLoadMore();
				}
				pullUp = 0;
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/** Starts a refresh as a pull would: the header shows it and the listener is told. */
	public void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		setHeaderHeight(triggerHeight);
		header.setText(TEXT_REFRESHING);
		if (listener != null) {
			listener.onRefresh(listenerId);
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnabled || loading || noMore) {
			return;
		}
		loading = true;
		showFooter();
		if (listener != null) {
			listener.onLoadMore(listenerId);
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = header.getLayoutParams();
		params.height = height;
		header.setLayoutParams(params);
	}

	private void showFooter() {
		ViewGroup.LayoutParams params = footer.getLayoutParams();
		params.height = pullLoadEnabled || noMore ? triggerHeight : 0;
		footer.setLayoutParams(params);
		footer.setText(noMore ? TEXT_NO_MORE : loading ? TEXT_LOADING : TEXT_MORE);
	}
}
