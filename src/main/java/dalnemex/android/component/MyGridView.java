/*
 * A GridView that measures its full height instead of scrolling, and that drops move events so
 * drags are never dispatched to it or its children.
 */
package dalnemex.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		// The AT_MOST spec with a very large limit lets the grid take the height of all its rows.
		// The value is shifted right by 2 because MeasureSpec keeps its mode in the top two bits.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec); 
    } 

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Move events are reported as handled without being dispatched, while down and up events
		// still reach the grid.
		return ev.getAction() == MotionEvent.ACTION_MOVE ? true : super
				.dispatchTouchEvent(ev);
	}


}
