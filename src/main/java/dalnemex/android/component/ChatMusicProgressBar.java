/*
 * A three-position slider whose thumb picks the key type: left is type 2 at progress 0, centre is
 * type 0 at 50, and right is type 1 at 100. Dragging moves the thumb freely through
 * updateProgress. Lifting the finger snaps it to one of three thirds through setKeyType, which
 * tells the KeyTypeListener when the type changes. onDraw paints the bar into an offscreen bitmap,
 * then draws the thumb coloured and labelled for the current type.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.tool.ImageUtils;

public class ChatMusicProgressBar extends View {

	private Paint backgroundPaint;
	private Paint fillPaint;
	private Paint progressPaint;
	private Paint textPaint;
	private Paint thumbPaint;

	private Context context;
	
	private final int barHeight = 12;
	private final int textSize = 32;
	/**
	 * Percent along the track. updateProgress clamps it to 0 to 100; setProgress stores any value
	 * as given.
	 */
	private float progress = 50;
	private int keyType = 0;
	private KeyTypeListener keyChangeListener;

	public ChatMusicProgressBar(Context context) {
		super(context);
		init(context);
	}

	public ChatMusicProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(context.getResources().getColor(R.color.music_bar_bkg));

		fillPaint = new Paint();
		fillPaint.setColor(getResources().getColor(
				R.color.music_fill));
		fillPaint.setAntiAlias(true);
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		progressPaint = new Paint();
		progressPaint.setColor(getResources().getColor(
				R.color.music_progress_fg));
		progressPaint.setAntiAlias(true);
		progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		thumbPaint = new Paint();
		thumbPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(textSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		// Half the height is both the thumb radius and the track inset, so the thumb fits at
		// either end. For example, width 300 and height 40 give left 20 and a 260 px track.
		int left =  height / 2;
		// A fresh bitmap on every draw gives the SRC_IN paints below a transparent base, so they
		// colour only pixels the rounded background has covered.
		Bitmap bitmap = Bitmap
				.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasTemp = new Canvas(bitmap);
		RectF rectF = new RectF(left, (height - ImageUtils.scaleHeight(barHeight)) / 2,
								width - left, (ImageUtils.scaleHeight(barHeight) + height) / 2);
		
		canvasTemp.drawRoundRect(rectF, 4.0F, 4.0F, backgroundPaint);
		// SRC_IN recolours only the rounded bar drawn just above, so its corners survive.
		canvasTemp.drawRect(rectF, fillPaint);
		canvasTemp.drawRect(left, height / 4, width - left, height * 3 / 4, fillPaint);
		// The fill ends at (width - 2 * left) * progress / 100 with no left offset, which puts its
		// end left px short of the thumb centre, under the thumb.
		canvasTemp.drawRect(left, (height - ImageUtils.scaleHeight(barHeight)) / 2,
				(width - left * 2) * progress / 100.0F, (ImageUtils.scaleHeight(barHeight)+ height) / 2, 
				progressPaint);
		canvas.drawBitmap(bitmap, 0, 0, null);
		
		StringBuffer keyTypeText = new StringBuffer();
		switch (keyType) {
		case 0:
			thumbPaint.setColor(context.getResources().getColor(R.color.music_key_light));
			textPaint.setColor(context.getResources().getColor(R.color.music_title));
			keyTypeText.append(context.getResources().getString(R.string.n_type));
			break;
		case 1:
			thumbPaint.setColor(context.getResources().getColor(R.color.music_show_color));
			textPaint.setColor(context.getResources().getColor(R.color.music_ivory));
			keyTypeText.append(context.getResources().getString(R.string.m_type));
			break;
		case 2:
			thumbPaint.setColor(context.getResources().getColor(R.color.music_thumb_p));
			textPaint.setColor(context.getResources().getColor(R.color.music_ivory));
			keyTypeText.append(context.getResources().getString(R.string.p_type));
			break;
		default:
			thumbPaint.setColor(context.getResources().getColor(R.color.music_thumb_p));
			textPaint.setColor(context.getResources().getColor(R.color.music_ivory));
			keyTypeText.append(context.getResources().getString(R.string.p_type));
			break;
		}
		
		// With the example above and progress 50, the thumb centre is 20 + 260 * 0.5 = 150.
		int centerX = (int) (left + (width - left * 2) * progress / 100.0F);
		
		// The radius and the centre y both equal half the height, so the thumb spans the full
		// height.
		canvas.drawCircle(centerX, left, left, thumbPaint);
		
		Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		Rect rect = new Rect(centerX - left, 0, centerX + left, height);
		
		int baseline = 0;
		baseline = (int) ((rect.bottom + rect.top
				- fontMetricsInt.bottom - fontMetricsInt.top) / 2);
		
		canvas.drawText(keyTypeText.toString(),
				rect.centerX(), baseline, textPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		int action = event.getAction();
		float x = event.getX();
		
		// DOWN is handled here alone and returns true, so the later MOVE and UP events keep
		// coming.
		if (action == MotionEvent.ACTION_DOWN) {
			updateProgress(x);
		} else if (MotionEvent.ACTION_UP == action) {

			// 松手时按位置落到左、中、右三段之一
			int widthArea = (getWidth() - 2 * (getHeight() / 2));
			
			// Thresholds use integer division before widening. Width 300 and height 40 give 20 +
			// 86 = 106 and 20 + 173 = 193, so x 100 picks type 2, x 150 type 0 and x 200 type 1.
			float minThreadValue = getHeight() / 2 + widthArea / 3;
			float maxThreadValue = getHeight() / 2 + widthArea * 2 / 3;
			
			if (x < minThreadValue ) {
				// setKeyType already moves progress for types 0 to 2, so the setProgress after it
				// writes the same value again.
				setKeyType(2);
				setProgress(0);
				
			} else if (x > maxThreadValue) {
				setKeyType(1);
				setProgress(100);
				
			} else {
				setKeyType(0);
				setProgress(50);
			}
			
		} else if (MotionEvent.ACTION_MOVE == action) {
			updateProgress(x);
		}

		// Events other than DOWN also go through View's default handling, and its result is
		// returned.
		if (action != MotionEvent.ACTION_DOWN) {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	private void updateProgress(float x) {
		int height = getHeight();
		
		// Maps x to a percent over the inset track and clamps outside it. With height 40, width
		// 300 and x 150, this gives (150 - 20) * 100 / 260 = 50.
		if ((x - height / 2) < 0) {
			setProgress(0F);
		} else if (x > (getWidth() - height /2)) {
			setProgress(100F);
		} else {
			setProgress((x - height / 2) * 100 / (float) (getWidth() - 2 * (height / 2)));
		}
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}
	
	public int getKeyType() {
		return keyType;
	}
	
	public void setKeyType(int keyType) {
		// The listener runs before the field changes, so getKeyType inside the callback still
		// returns the old type. Repeating the current type fires nothing, and types outside 0 to 2
		// are stored but leave progress where it is.
		if (keyType != this.keyType && keyChangeListener != null) {
			keyChangeListener.onKeyType(keyType);
		}
		this.keyType = keyType;
		
		switch (keyType) {
		case 0:
			setProgress(50);
			break;
		case 1:
			setProgress(100);
			break;
		case 2:
			setProgress(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Notifies only when leaving a non-zero type, then recentres the thumb directly instead of
	 * going through setKeyType.
	 */
	public void reset() {
		if (keyType != 0 && keyChangeListener != null) {
			keyChangeListener.onKeyType(0);
		}
		keyType = 0;
		setProgress(50);
	}
	
	public void setKeyChangeListener(KeyTypeListener listener) {
		this.keyChangeListener = listener;
	}
}
