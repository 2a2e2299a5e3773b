/*
 * Draws a rounded track marked with segments of a recorded pattern on a 0–5000 ms scale, plus a
 * movable cursor. addVibratorPoint keeps a flat list of alternating times whose pairs become
 * filled segments, and setCurrent places the cursor as a fraction of the bar. Each draw composes
 * the track in an offscreen bitmap so the mask and segment paints are clipped to the rounded
 * background.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.tool.ImageUtils;

public class VibratorProgressBar extends View{

	public VibratorProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public VibratorProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public VibratorProgressBar(Context context) {
		super(context);
		initPaints();
	}
	
	/**
	 * Unscaled width; onDraw scales it with ImageUtils.scaleWidth, and the track is inset by half
	 * of that at each end.
	 */
	private int cursorWidth = 12;
	private Paint bgPaint = null;
	private Paint maskPaint = null;
	private Paint progressPaint = null;
	private Paint cursorPaint = null;
	private Paint borderPaint = null;
	
	private void initPaints(){
		// The null check on maskPaint makes the paints get created only once.
		if(maskPaint == null){
			maskPaint = new Paint();
			maskPaint.setColor(getResources().getColor(R.color.progress_mask));
			maskPaint.setAntiAlias(true);
			// SRC_IN keeps only the parts that overlap pixels already on the bitmap, so track and
			// segments take the rounded background's shape.
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			
			progressPaint = new Paint();
			progressPaint.setColor(getResources().getColor(R.color.progress_fg));
			progressPaint.setAntiAlias(true);
			progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			
			bgPaint = new Paint();
			bgPaint.setColor(getResources().getColor(R.color.progress_bg));
			
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(getResources().getColor(R.color.progress_border));
			borderPaint.setStrokeWidth(ImageUtils.scaleWidth(2));
			
			cursorPaint = new Paint();
			cursorPaint.setColor(Color.WHITE);
		}
	}
	
	// cursor position as a fraction of the bar length
	private float current = 0;
	public float getCurrent() {
		return current;
	}
	public void setCurrent(float current) {
		this.current = current;
	}
	public void refresh(){
		this.invalidate();
	}
	/**
	 * add a new vibrator point [start/stop, millis]
	 * @param millis
	 */
	private LinkedList<Long> vibratorPoints = new LinkedList<Long>();
	public void addVibratorPoint(long millis, boolean start){
		// The first call stores 0 and millis. After that, start=false on an even size or
		// start=true on an odd size appends, and any other call replaces the last value: 100 gives
		// [0,100], then (300,false) [0,100,300], (450,false) [0,100,450], (600,true)
		// [0,100,450,600].
		int size = vibratorPoints.size();
		if(size == 0){
			vibratorPoints.add(0l);
			vibratorPoints.add(millis);
		}else if(size%2 == 0 && !start){//need to add
			vibratorPoints.add(millis);
		}else if(size%2 != 0 && start){//need to add
			vibratorPoints.add(millis);
		}else{
			vibratorPoints.set(vibratorPoints.size()-1, millis);
		}
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();
		
		int cursorLeft = ImageUtils.scaleWidth(cursorWidth);
		
		// A fresh bitmap per draw gives SRC_IN a layer holding only the background to compose
		// against.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);

		// rounded background
		RectF oval = new RectF(cursorLeft/2, 0, width-cursorLeft/2, height);
		bitmapCanvas.drawRoundRect(oval, 20, 20, bgPaint);
		
		// track
		bitmapCanvas.drawRect(cursorLeft/2, height/4, width-cursorLeft/2, height*3/4, maskPaint);

		// each odd index closes a segment started at the previous point; 5000 ms span the bar
		for(int i=0; i<vibratorPoints.size(); i++){
			if(i % 2 != 0){
				// Width 1000 with a 12 px cursor leaves 988 px: the pair [0,1000] fills x from 6
				// to 6 + 1000*988/5000 = 203 in long division.
				bitmapCanvas.drawRect(cursorLeft/2+vibratorPoints.get(i-1)*(width-cursorLeft)/5000L, height/4
						, cursorLeft/2+vibratorPoints.get(i)*(width-cursorLeft)/5000L, height*3/4
						, progressPaint);
			}
		}
		
		
		canvas.drawBitmap(bitmap, 0, 0, null);
		
		// cursor
		int leftCursorPosition = (int) Math.ceil((width-cursorLeft)*current);
		if(leftCursorPosition < 0){
			leftCursorPosition = 0;
		}else if(leftCursorPosition > width-cursorWidth){
			leftCursorPosition = width-cursorWidth;
		}
		canvas.drawRect(leftCursorPosition, 0, leftCursorPosition+cursorLeft, height, cursorPaint);
		// The outline is inset by a scaled 2 px at top and bottom.
		canvas.drawRect(leftCursorPosition, ImageUtils.scaleWidth(2), leftCursorPosition+cursorLeft, height-ImageUtils.scaleWidth(2), borderPaint);
	}
	
	public void reset(){
		vibratorPoints.clear();
		current = 0;
		this.invalidate();
	}
	
	public LinkedList<Long> getVibratorPoint(){
		// Returns the list itself, so callers see later changes.
		return vibratorPoints;
	}
	
}
