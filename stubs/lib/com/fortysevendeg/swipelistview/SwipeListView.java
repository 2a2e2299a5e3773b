/*
 * Stand-in for SwipeListView (com.fortysevendeg.swipelistview, not served): the app uses it only as
 * a list, so it is a plain ListView.
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeListView extends ListView {

	public SwipeListView(Context context) {
		super(context);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
