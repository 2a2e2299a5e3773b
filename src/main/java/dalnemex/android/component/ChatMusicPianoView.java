/*
 * Draws seven side-by-side numbered keys and turns multi-touch input into key presses that play
 * sounds. On each touch event, keyStates is rebuilt from every pointer still down and compared
 * with the states before the event. The first newly pressed key, numbered 1 to 7, goes to
 * notifyKey, which posts a PianoNotifyTask to the main handler and asks ChatMusicController to
 * play it with the current keyType. onDraw repaints each key from keyStates, and keyType adds a
 * dot above or below every digit.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.ChatMusicController;
import dalnemex.android.tool.ImageUtils;

/**
 * 聊天键盘按钮
 */
public class ChatMusicPianoView extends View {
	private Paint keyBorderPaint;
	private Paint keyFillPaint;
	private Paint textPaint;
	private Paint pressedFillPaint;
	private Paint pressedBorderPaint;

	private Context context;
    /**
     * 0 draws plain digits, 1 a dot above each digit and 2 a dot below. The value is also passed
     * to playSound.
     */
    int keyType = 0;
	
	private final int colorCount = 6;
	
	private final int keyTypeCount = 2;

	/**
	 * One Integer per key, 1 for pressed and 0 for released. init fills seven entries, and onDraw
	 * draws one key per entry.
	 */
	private LinkedList keyStates = new LinkedList();
	private LinkedList keyHistory = new LinkedList();

	public ChatMusicPianoView(Context context) {
		super(context);
		init(context);
	}
	
	public ChatMusicPianoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatMusicPianoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		keyBorderPaint = new Paint();
		keyBorderPaint.setColor(context.getResources().getColor(R.color.music_key_border));
		keyBorderPaint.setStyle(Paint.Style.STROKE);
		keyBorderPaint.setAntiAlias(true);
		keyBorderPaint.setStrokeWidth(1);

		keyFillPaint = new Paint();
		keyFillPaint.setColor(context.getResources().getColor(R.color.music_ivory));
		keyFillPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(ImageUtils.scaleWidth(32));
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);

		pressedFillPaint = new Paint();
		pressedFillPaint.setColor(context.getResources().getColor(R.color.music_fill));
		pressedFillPaint.setAntiAlias(true);

		pressedBorderPaint = new Paint();
		pressedBorderPaint.setColor(context.getResources().getColor(R.color.music_show_select_name));
		pressedBorderPaint.setStyle(Paint.Style.STROKE);
		pressedBorderPaint.setAntiAlias(true);
		pressedBorderPaint.setStrokeWidth(1);

		for (int i = 0; i < 7; ++i) {
			keyStates.add(0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		float keyWidth = width / 7.0F;
		Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		
		for (int i = 0; i < keyStates.size(); i++) {
			drawKey(canvas, i, fontMetricsInt, keyWidth, height);
		}
	}

	/**
	 * A pressed key gets the pressed fill and its bottom strip shrinks from 6 to 2 scaled pixels,
	 * so the key face grows downward. keyFillPaint is shared by all keys, so its colour is set
	 * again before every fill.
	 */
	private void drawKey(Canvas canvas, int i, Paint.FontMetricsInt fontMetricsInt, float keyWidth, int height) {
		int state = (Integer) keyStates.get(i);
		int colorRectHeight = ImageUtils.scaleHeight(6);
		int blackRectBottom = height - colorRectHeight;
		
		float left = i * keyWidth;
		float right = (i + 1) * keyWidth;
		
		if (state == 1) {
			colorRectHeight = ImageUtils.scaleHeight(2);
			blackRectBottom = getHeight() - colorRectHeight;
			keyFillPaint.setColor(context.getResources().getColor(R.color.music_key_pressed));
		} else {
			keyFillPaint.setColor(context.getResources().getColor(R.color.music_ivory));
		}
		
		canvas.drawRect(left, 0, right, blackRectBottom, keyFillPaint);
		canvas.drawRect(left, 0, right, blackRectBottom, keyBorderPaint);

		RectF targetRect = new RectF(left, 0, right, blackRectBottom);

		int baseline = 0;
		// Centres the digit vertically. For a key from 0 to 100 with font top -30 and bottom 8,
		// the baseline is (100 + 0 - 8 + 30) / 2 = 61.
		baseline = (int) ((targetRect.bottom + targetRect.top
				- fontMetricsInt.bottom - fontMetricsInt.top) / 2);
		
		// 数字
		canvas.drawText(String.valueOf((i + 1)), targetRect.centerX(),
				baseline, textPaint);
		switch (keyType) {
		
		case 1:
			// A radius-3 dot at baseline + top, the top of the font box; case 2 puts it at
			// baseline + bottom.
			canvas.drawCircle(targetRect.centerX(), baseline + fontMetricsInt.top, 3, textPaint);
			break;
		case 2:
			canvas.drawCircle(targetRect.centerX(), baseline + fontMetricsInt.bottom, 3, textPaint);
			break;
		case 0:
			break;
		default:
			break;
		}
		canvas.drawRect(left, blackRectBottom, right, blackRectBottom
				+ colorRectHeight, pressedFillPaint);
		canvas.drawRect(left, blackRectBottom, right, blackRectBottom
				+ colorRectHeight, pressedBorderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		// UP ends the last pointer, so every key is released. All other actions, including a
		// non-final pointer going up, rebuild the states.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			clearKeys();
			invalidate();
		} else {
			updateKeys(event);
		}
		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}

	private void updateKeys(MotionEvent event) {
		// Snapshot of the states before this event, used below to find keys that just went down.
		LinkedList oldStates = new LinkedList();
		oldStates.addAll(keyStates);
		// 第一步 : 清空整个数组状态
		clearKeys();
		
		int actionIndex = event.getActionIndex();
		int pointerCount = event.getPointerCount();
		int width = getWidth();
		int height = getHeight();
		
		float keyWidth = width / 7.0F;
		// 第二步 : 对于数组中的每一个元素，通过计算相应的位置，查看当前点中，哪些属于该位置，
		// 在将其状态修改过来
		for (int i = 0; i < pointerCount; i++) {
			int action = event.getAction();
			
			// When a non-final pointer goes up, the event still reports that pointer, so it is
			// skipped here to release its key.
			if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP
					&& i == actionIndex) {
				continue;
			}
			
			float x = event.getX(i);
			float y = event.getY(i);
			
			for (int j = 0; j < keyStates.size(); j++) {
				// Bounds are strict, so a touch exactly on a key border presses neither neighbour.
				// A pointer dragged above or below the view releases its key.
				if (x > j * keyWidth && x < (j + 1) * keyWidth && y >= 0 && y < height) {
					keyStates.set(j, 1);
				}
			}
		}

		int pressedKey = -1;
		
		for (int i = 0; i < keyStates.size(); i++) {
			// Autoboxed 0 and 1 come from the Integer cache, so this identity test matches a
			// change of value. Only the lowest newly pressed key is reported, so two keys pressed
			// in one event sound once.
			if (oldStates.get(i) != keyStates.get(i)
				&& (Integer) keyStates.get(i) == 1) {
				pressedKey = i + 1;
				break;
			}
		}
		if (pressedKey != -1) {
			notifyKey(pressedKey);
		}
		// 第三步 : 重绘
		invalidate();
	}

	private void notifyKey(int pressedKey) {
		MyApplication.getMainHandler().post(new PianoNotifyTask(this, pressedKey));
		ChatMusicController.getInstance().playSound(pressedKey, keyType);
	}

	private void clearKeys() {
		for (int i = 0; i < keyStates.size(); i++) {
			keyStates.set(i, 0);
		}
	}
	
	public void setKeyType(int keyType) {
		this.keyType = keyType;
		invalidate();
	}
	
	public int getKeyType() {
		return keyType;
	}
	
	/**
	 * Clears keyHistory and sets keyType back to 0 without a redraw. keyStates is left as it is.
	 */
	public void reset() {
		keyHistory.clear();
		keyType = 0;
	}
}
