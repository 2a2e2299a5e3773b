/*
 * Draws a bar that narrows from both sides as time passes since the start timestamp given to
 * setStartTime, and reset clears that timestamp and redraws it at full width.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import dalnemex.android.R;

public class TimeProgress extends View{

	private Context context;
	private Paint paint;
	Handler handler = new ProgressHandler(this);
	/**
	 * Wall-clock millis from System.currentTimeMillis; 0 means not started, which draws the bar at
	 * full width.
	 */
	private long startTime;
	
	public TimeProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimeProgress(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.progress_fg));
		paint.setAntiAlias(true);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();
		
		long currentTime = 0;
		if(startTime != 0){
			currentTime = System.currentTimeMillis()-startTime;
		}
		
		// the bar shrinks from both sides over 180 seconds
		int left  = (int) (width * currentTime / 180000L);
		
		// Half the shrink comes off each side: width 1000 after 90 s gives left 500 and a rect
		// from 250 to 750.
		canvas.drawRect(left/2, 0, width-left/2, height, paint);
	}
	public void setStartTime(long startTime){
		this.startTime = startTime;
	}
	
	public void reset(){
		startTime = 0;
		this.invalidate();
	}
}
