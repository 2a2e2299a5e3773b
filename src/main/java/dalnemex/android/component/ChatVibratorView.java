/*
 * Draws a vibration pattern as a horizontal line across the view. A list of millisecond durations
 * alternates between flat segments at even positions and zigzag segments at odd positions, and
 * each is scaled so that 5000 ms spans the full width. Each onDraw builds the path into an
 * off-screen bitmap and strokes it twice, the wider backPaint underneath linePaint. It can then
 * paint a vertical progress band with SRC_IN, so the band tints only pixels already drawn, before
 * copying the bitmap to the screen. drawWave appends to the shared path field and advances
 * drawnWidth, which onDraw resets to zero on every pass.
 */
package dalnemex.android.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.tool.ImageUtils;

public class ChatVibratorView extends View{

	private final long duration = 1000*5;	//duration in milliseconds spanning the full width
	
	/**
	 * The elements are cast to Long when drawn, so any other element type fails at draw time.
	 */
	private LinkedList vibrators = new LinkedList();	//list of milliseconds
	//list include odd and even elements.
	//even elements are drawn as a flat line.
	//odd elements are drawn as a wave
	
	Path path;
	private Paint  linePaint = null,progressPaint=null,backPaint= null;
	
	private int lineWidth = 4;
	private boolean left = true;
	/**
	 * The x position reached by the path so far. Both onDraw and drawWave advance it.
	 */
	private float drawnWidth = 0;
	/**
	 * The progress is a fraction of the width. For example, 0.5 on a 400 px view centres the band
	 * at x = 200.
	 */
	private float progress = 0;
	private boolean showProgress = false;
	private int progressWidth = 12;
	
	public ChatVibratorView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaints(context);
	}

	public ChatVibratorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	public ChatVibratorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public ChatVibratorView(Context context) {
		super(context);
		initPaints(context);
	}
	
	private void initPaints(Context context ){
		// This guard means the three paints are created only once, whichever constructor ran.
		if(linePaint==null){
			linePaint = new Paint();
			linePaint.setColor(context.getResources().getColor(R.color.color_line));
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(ImageUtils.scaleWidth(lineWidth));
			linePaint.setStyle(Style.STROKE);
			
			progressPaint = new Paint();
			progressPaint.setColor(Color.WHITE);
			progressPaint.setAntiAlias(true);
			// SRC_IN keeps the source only where the bitmap is already opaque, so the band colours
			// the stroked line and leaves the transparent background untouched.
			progressPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			
			backPaint = new Paint();
			backPaint.setColor(context.getResources().getColor(R.color.color_line));
			backPaint.setAntiAlias(true);
			// This paint is two design units wider and is drawn first, so it shows as an outline
			// around the main line.
			backPaint.setStrokeWidth(ImageUtils.scaleWidth(lineWidth+2));
			backPaint.setStyle(Style.STROKE);
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawnWidth  =0;
		int width = getWidth(),height = getHeight();
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bitmap);
		path = new Path();
		path.moveTo(0, height/2);
		// An empty list draws only a flat baseline with linePaint, and no progress band.
		if(vibrators.size()==0){
			path.lineTo(width, height/2);
			canvas2.drawPath(path, linePaint);
		}else{
			
			// Segments are built only when left is true. Otherwise the path holds just its start
			// point.
			if(left){
				for(int i=0;i<vibrators.size();i++){
					if(i%2==0){
						// The calculation uses long arithmetic with truncating division. For
						// example, a 333 px width and 1000 ms gives 333000 / 5000 = 66 px.
						path.lineTo(drawnWidth+width*(Long)vibrators.get(i)/duration, height/2);
						drawnWidth+=width*(Long)vibrators.get(i)/duration;
					}else{
						drawWave(canvas2,height,width*(Long)vibrators.get(i)/duration);
					}
					// After the last element, the line is extended flat to the right edge if it
					// has not yet reached it.
					if(i==(vibrators.size()-1) && drawnWidth<width){
						path.lineTo(width, height/2);
					}
				}
			}
			
			
			canvas2.drawPath(path, backPaint);
			canvas2.drawPath(path, linePaint);
			if(showProgress){
				int pixelProgressWidth = ImageUtils.scaleWidth(progressWidth);
				// The band is pixelProgressWidth wide and is centred on width * progress.
				canvas2.drawRect(width*progress-pixelProgressWidth/2, 0, width*progress+pixelProgressWidth/2, height, progressPaint);
			}
		}
		
		canvas.drawBitmap(bitmap, 0, 0, null);
	}
	
	private void drawWave(Canvas canvas,int height,float width){
		float destDrawn = drawnWidth+width;
		float y;
		float currentX = drawnWidth;
		// Each full zigzag step spans 0.6 of the view height horizontally. The edge inset keeps
		// the peaks one scaled unit inside the top and bottom.
		float interval = (float) (height*0.6)  ;
		boolean ascension = false;
		float nextPointY = height/2;
		int edge = ImageUtils.scaleHeight(1);
		// zigzag between the bottom and top edges; the first step is half an interval
		while(currentX+interval<=destDrawn){
			float step;
			if(nextPointY==height/2){
				step = interval/2;
			}else{
				step = interval;
			}
			
			if(ascension){
				path.lineTo(currentX+step, edge);
				nextPointY = 0;
			}else{
				path.lineTo(currentX+step, height-edge);
				nextPointY = height;
			}
			currentX+=step;
			ascension = !ascension;
		}
		
		// Continuing the example: y = 50 * 99 / 60 = 82.5, and ascension is true, so the segment
		// ends at (200, 16.5). It then drops back to the centre line, unless destDrawn equals the
		// screen width.
		if(currentX!=destDrawn ){
			y = (destDrawn - currentX)*(height-edge)/interval;
			if(ascension){
				path.lineTo(destDrawn,height-edge-y);
			}else{
				path.lineTo(destDrawn,y);
			}
			
			if(destDrawn!=DeviceInfo.screenWidth){
				path.lineTo(destDrawn,height/2);
			}
		}
		// drawnWidth advances by the full requested width however the zigzag ended.
		drawnWidth+=width;
	}
	
	public void setLineColor(int lineColor){
		linePaint.setColor(lineColor);
	}
	
	public void setProgressColor(int progressColor){
		progressPaint.setColor(progressColor);
	}
	
	public void setBackColor(int backColor){
		backPaint.setColor(backColor);
	}
	
	
	public void setVibrators(LinkedList vibrators) {
		this.vibrators = null;
		this.vibrators = vibrators;
		invalidate();
	}
	/**
	 * This does not call invalidate, so the change shows only on the next redraw.
	 */
	public void setLeft(boolean left) {
		this.left = left;
	}
	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
		invalidate();
	}

	public boolean isShowProgress() {
		return showProgress;
	}
}
