/*
 * A SeekBar that shows a four-level scale. It draws four coloured segments in a rounded bar, uses
 * an avatar image as the thumb, and can show a lock icon over the last segment. Levels 0 to 3 each
 * map to a pixel range and a progress span. Selecting a level animates the "progress" property to
 * the middle of that span, and the part of the bar left of the current pixel value is greyed out.
 * The ranges are built on the first draw from the view's size. A level set before then is only
 * stored, and is applied once the ranges exist.
 */
package dalnemex.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import dalnemex.android.R;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.ArrayList;

import dalnemex.android.dialog.ConfirmDialog;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtil;
import dalnemex.android.tool.LevelFormatter;

public class IntimacyView extends SeekBar {
	private Context context;

	private String name;
	private int level = 0;

	// Paints
	private Paint level1Paint;
	private Paint level2Paint;
	private Paint level3Paint;
	private Paint level4Paint;
	private Paint inactivePaint;
	
	/**
	 * Width, height and track width are updated on every draw. The ranges and the bounds use only
	 * the values from the first draw.
	 */
	int viewHeight;
	private int viewWidth;
	private int halfHeight;
	private RectF bounds;
	ArrayList<IntimacyLevel> ranges = new ArrayList<IntimacyLevel>();
	int trackWidth;
	private int level1Color;
	private int level2Color;
	private int level3Color;
	private int lockColor;
	private int inactiveColor;
	/**
	 * Pixel x position that separates the greyed part of the bar from the coloured part;
	 * updateTargetFromLevel sets it to a range's centre.
	 */
	double currentValue = 0;
	int targetProgress = 0;
	/**
	 * The last progress value animated to; animateToTarget, and animateToCurrent when no range is
	 * chosen, return the thumb here.
	 */
	int lastTarget = 0;
	OnValueChangeListener onLevelChangedListener;
	IntimacyLevel currentRange;
	com.nineoldandroids.animation.ObjectAnimator progressAnimator;
	boolean showLockIcon = true;
	private boolean drawTrack = true;
	
	public IntimacyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, context.obtainStyledAttributes(attrs, R.styleable.IntimacyView, defStyleAttr, 0));
	}

	public IntimacyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, context.obtainStyledAttributes(attrs, R.styleable.IntimacyView));
	}

	public IntimacyView(Context context) {
		super(context);
		init(context, null);
	}

	public IntimacyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, context.obtainStyledAttributes(attrs, R.styleable.IntimacyView, defStyleAttr, defStyleRes));
	}

	/**
	 * Reads the colours and the drawTrack flag from the attributes, falling back to colour
	 * resources when a is null. With drawTrack false no seek listener is attached, and onDraw
	 * skips the base SeekBar drawing.
	 */
	private void init(Context context, TypedArray a) {
		this.context = context;
		if (a != null) {
			level1Color = a.getColor(R.styleable.IntimacyView_intimacyLevel1Color,
					getResources().getColor(R.color.intimacy_level_1_color));
			level2Color = a.getColor(R.styleable.IntimacyView_intimacyLevel2Color,
					getResources().getColor(R.color.intimacy_level_1_color));
			level3Color = a.getColor(R.styleable.IntimacyView_intimacyLevel3Color,
					getResources().getColor(R.color.intimacy_level_1_color));
			lockColor = a.getColor(R.styleable.IntimacyView_intimacyLockColor,
					getResources().getColor(R.color.intimacy_lock_color));
			inactiveColor = a.getColor(R.styleable.IntimacyView_intimacyInactiveColor,
					getResources().getColor(R.color.intimacy_inactive_color));
			drawTrack = a.getBoolean(R.styleable.IntimacyView_intimacyDrawTrack, true);
			a.recycle();
		} else {
			level1Color = getResources().getColor(R.color.intimacy_level_1_color);
			level2Color = getResources().getColor(R.color.intimacy_level_1_color);
			level3Color = getResources().getColor(R.color.intimacy_level_1_color);
			lockColor = getResources().getColor(R.color.intimacy_lock_color);
			inactiveColor = getResources().getColor(R.color.intimacy_inactive_color);
			drawTrack = true;
		}

		if(drawTrack) {
			setOnSeekBarChangeListener(new IntimacySeekBarListener(this));
		}
		setDefualHead(R.drawable.default_head_medium);

		/****
		 * 设置动画
		 */
		progressAnimator = com.nineoldandroids.animation.ObjectAnimator.ofInt(this, "progress", new int[] { 0, 100 });
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		progressAnimator.setDuration(500l);
		progressAnimator.addListener(new IntimacyAnimationListener(this));
	}

	/**
	 * Loads the image file if it exists, and otherwise loads the default drawable resource by its
	 * id; each branch has its own listener.
	 */
	public void loadHeadImage(long userId, File file, int defaultResId) {
		if (file.exists()) {
			ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(file.getPath()),
					ImageOptions.getInstance().getDisplayOptions(), new IntimacyHeadLoadListener(this, defaultResId),
					false, true, 0, ImageType.MIDDLE, 0);
		} else {
			ImageLoader.getInstance().loadImage(userId,
					ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(defaultResId)), ImageOptions.getInstance().getDisplayOptions(),
					new IntimacyHeadFallbackListener(this, defaultResId), false, false, 0, ImageType.MIDDLE, 0);
		}
	}

	/**
	 * The pressed state must be added before the empty state: a StateListDrawable uses the first
	 * matching state, and an empty state set matches every state. The pressed image is the avatar
	 * with its brightness lowered by 80.
	 */
	void setThumbBitmap(Bitmap bitmap) {
		Bitmap bitmapAvatar = ImageUtil.scaleBitmap(bitmap,
				getResources().getDimensionPixelOffset(R.dimen.level_thumb_size));
		Bitmap bitmapPressed = ImageUtil.adjustBrightness(bitmapAvatar, -80);

		StateListDrawable drawableHead = new StateListDrawable();
		drawableHead.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(getResources(), bitmapPressed));
		drawableHead.addState(new int[] { }, new BitmapDrawable(getResources(), bitmapAvatar));

		setThumb(drawableHead);
	}

	final void setDefualHead(int defaultHeadId) {
		Bitmap bitmapAvatar = ImageUtil.decodeScaledResource(context, defaultHeadId,
				getResources().getDimensionPixelOffset(R.dimen.level_thumb_size));

		Bitmap bitmapPressed = ImageUtil.adjustBrightness(bitmapAvatar, -80);

		StateListDrawable drawableHead = new StateListDrawable();
		drawableHead.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(getResources(), bitmapPressed));
		drawableHead.addState(new int[] { }, new BitmapDrawable(getResources(), bitmapAvatar));

		setThumb(drawableHead);
	}

	/**
	 * The dialog is shown before its title, message and listeners are set. The message gets the
	 * member name and the names for level+1 and newLevel.index+1.
	 */
	protected void showConfirmDialog(IntimacyLevel newLevel) {
		ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.dialog_from_right);
		confirmDialog.show();
		confirmDialog.setTitle(context.getResources().getString(R.string.confirm_title_intimacy));
		confirmDialog.setMessage(String.format(context.getResources().getString(R.string.confirm_message_intimacy), name,
				LevelFormatter.getLevelName(context, level+1),
				LevelFormatter.getLevelName(context, newLevel.index+1)));
		confirmDialog.setOnCancelClickListener(new SelectConfirmListener(this, newLevel, confirmDialog));
		confirmDialog.setOnConfirmClickListener(new ProgressConfirmListener(this, confirmDialog));
		confirmDialog.setOnCancelListener(new ProgressCancelListener(this));
	}

	/**
	 * When a range is chosen, moves the colour split to its centre and animates to the middle of
	 * its progress span, taking 10 ms per step. For example, going from 7 to 64 takes 570 ms. With
	 * no range chosen, it animates back to lastTarget.
	 */
	public void animateToCurrent() {
		setEnabled(true);
		if (currentRange != null) {
			currentValue = currentRange.center;
			targetProgress = (currentRange.maxProgress + currentRange.minProgress) / 2;

			progressAnimator.setIntValues(new int[] { getProgress(), targetProgress });
			progressAnimator.setDuration(Math.abs(targetProgress - getProgress()) * 10);
			progressAnimator.start();
			lastTarget = targetProgress;
		} else {
			progressAnimator.setIntValues(new int[] { getProgress(), lastTarget });
			progressAnimator.setDuration(Math.abs(lastTarget - getProgress()) * 10);
			progressAnimator.start();
		}
	}
	
	public void animateToTarget() {
		setEnabled(true);
		progressAnimator.setIntValues(new int[] { getProgress(), lastTarget });
		progressAnimator.setDuration(Math.abs(lastTarget - getProgress()) * 10);
		progressAnimator.start();
	}

	/**
	 * The bar is centred in the view, so the offset is half the unused width. For width 400 and
	 * height 60, trackWidth is 344 and offset is 28, so level 0 covers about 28 to 76 px and
	 * progress 0 to 14. Each range is given its pixel start, centre and end, its progress span and
	 * its index. A 1% gap is left between neighbouring ranges.
	 */
	private void buildRanges(int totalWidth, int trackWidth) {
		int offset = (totalWidth - trackWidth) / 2;

		IntimacyLevel range1 = new IntimacyLevel(this, offset, offset + 0.07 * trackWidth,
				offset + 0.14 * trackWidth, 0, 14, 0);

		IntimacyLevel range2 = new IntimacyLevel(this, offset + 0.15 * trackWidth,
				offset + 0.32 * trackWidth, offset + 0.49 * trackWidth, 15, 49, 1);

		IntimacyLevel range3 = new IntimacyLevel(this, offset + 0.5 * trackWidth,
				offset + 0.64 * trackWidth, offset + 0.78 * trackWidth, 50, 78, 2);

		IntimacyLevel range4 = new IntimacyLevel(this, offset + 0.79 * trackWidth,
				offset + 0.895 * trackWidth, offset + trackWidth, 79, 100, 3);

		ranges.add(range1);
		ranges.add(range2);
		ranges.add(range3);
		ranges.add(range4);

		// Applies any level set before the first draw, when no ranges existed yet.
		updateTargetFromLevel();
	}

	/**
	 * Paints and bounds are created together on the first draw. The bar is half the view's height
	 * and centred vertically: for a height of 60 it runs from y 15 to 45.
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		viewWidth = getWidth();
		viewHeight = getHeight();
		halfHeight = (int) (0.5 * (viewHeight));
		trackWidth = viewWidth - viewHeight + 4 ;

		if(ranges.size() == 0) {
			buildRanges(viewWidth, trackWidth);
		}

		if(level1Paint == null) {
			level1Paint = new Paint();
			level1Paint.setColor(level1Color);
			level1Paint.setAntiAlias(true);
			level1Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			level2Paint = new Paint();
			level2Paint.setColor(level2Color);
			level2Paint.setAntiAlias(true);
			level2Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			level3Paint = new Paint();
			level3Paint.setColor(level3Color);
			level3Paint.setAntiAlias(true);
			level3Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			level4Paint = new Paint();
			level4Paint.setColor(lockColor);
			level4Paint.setAntiAlias(true);
			level4Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			inactivePaint = new Paint();
			inactivePaint.setColor(inactiveColor);
			inactivePaint.setAntiAlias(true);
			inactivePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			int left = (viewWidth - trackWidth) / 2;
			int right = (viewWidth + trackWidth) / 2;
			
			int top = (viewHeight - halfHeight) / 2;
			int bottom = (viewHeight + halfHeight) / 2;

			bounds = new RectF(left, top, right, bottom);
		}

		drawRanges(canvas);

		if(drawTrack) {
			// The base class draws the track and thumb over the bar, so the thumb shows on top of
			// the segments.
			super.onDraw(canvas);
		}
	}

	/**
	 * Draws on an offscreen bitmap first: a white rounded rectangle, then each segment with a
	 * SRC_IN paint. SRC_IN keeps colour only where the rectangle already has pixels, so
	 * full-height segments are clipped to its rounded shape. The gaps between ranges stay white.
	 */
	private void drawRanges(Canvas canvas) {
		Bitmap offscreenBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

		Canvas offscreenCanvas = new Canvas(offscreenBitmap);
		Rect outBounds = new Rect();
		getDrawingRect(outBounds);
		Paint rectPaint = new Paint();
		rectPaint.setColor(Color.WHITE);

		offscreenCanvas.drawRoundRect(bounds, 15, 15,
				rectPaint);

		// The part of each range below the current value uses the inactive paint, the rest its level paint
		Paint p = null;
		for (int i = 0; i < ranges.size(); i++) {
			switch (i) {
				case 0:
					p = level1Paint;
					break;
				case 1:
					p = level2Paint;
					break;
				case 2:
					p = level3Paint;
					break;
				case 3:
					p = level4Paint;
					break;
			}
			// A value on a range's start counts as before the range, so the whole range stays
			// coloured; a value on its end counts as inside.
			if (currentValue <= ranges.get(i).end && currentValue > ranges.get(i).start) {
				offscreenCanvas.drawRect((int) ranges.get(i).start, 0, (int) currentValue, outBounds.height(),
						inactivePaint);
				offscreenCanvas.drawRect((int) currentValue, 0, (int) ranges.get(i).end, outBounds.height(),
						p);
			} else if (currentValue > ranges.get(i).end) {
				offscreenCanvas.drawRect((int) ranges.get(i).start, 0, (int) ranges.get(i).end, outBounds.height(),
						inactivePaint);
			} else {
				offscreenCanvas.drawRect((int) ranges.get(i).start, 0, (int) ranges.get(i).end, outBounds.height(),
						p);
			}
		}

		canvas.drawBitmap(offscreenBitmap, 0, 0, null);

		// The lock icon is scaled to a third of the height. For a height of 60 it is 20 px, drawn
		// 20 px left of the last range's centre, at y 20.
		if(showLockIcon) {
			Bitmap lockBitmap = ImageUtil.decodeScaledResource(context, R.drawable.icon_freeze_black,
					(float) (getHeight() / 3));
			if(lockBitmap != null) {
				canvas.drawBitmap(lockBitmap, (float) ranges.get(ranges.size() - 1).center - getHeight()/3 ,
						halfHeight / 2 + (getHeight() / 12), null);
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String memberName) {
		this.name = memberName;
	}

	/**
	 * Before the first draw the ranges list is empty, so only the field changes here.
	 */
	public void setLevel(int l) {
		level = l;

		if(ranges.size() != 0) {
			// 首次加载没有范围需要判断。
			updateTargetFromLevel();
			invalidate();
		}
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Levels outside 0 to 3 leave currentValue and targetProgress as they were, but the animator
	 * still restarts toward targetProgress. The midpoint spans are 7, 32, 64 and 89 for levels 0
	 * to 3.
	 */
	private void updateTargetFromLevel() {
		switch (level) {
		case 0:
			currentValue = ranges.get(0).center;
			targetProgress = (ranges.get(0).maxProgress + ranges.get(0).minProgress) / 2;
			break;
		case 1:
			currentValue = ranges.get(1).center;
			targetProgress = (ranges.get(1).maxProgress + ranges.get(1).minProgress) / 2;
			break;
		case 2:
			currentValue = ranges.get(2).center;
			targetProgress = (ranges.get(2).maxProgress + ranges.get(2).minProgress) / 2;
			break;
		case 3:
			currentValue = ranges.get(3).center;
			targetProgress = (ranges.get(3).maxProgress + ranges.get(3).minProgress) / 2;
			break;
		}

		lastTarget = targetProgress;
		progressAnimator.setIntValues(new int[] { getProgress(), targetProgress });
		progressAnimator.setDuration(Math.abs(targetProgress - getProgress()) * 10);
		
		progressAnimator.start();
	}
	
	public void setOnLevelChangedListener(OnValueChangeListener onLevelChangedListener) {
		this.onLevelChangedListener = onLevelChangedListener;
	}

	/**
	 * Changes the colour of the last segment and whether the lock icon is drawn. It writes to
	 * level4Paint, which is created on the first draw.
	 */
	public void setLock(boolean isLock) {
		this.showLockIcon = isLock;

		if(showLockIcon) {
			lockColor = getResources().getColor(R.color.intimacy_lock_color);
		} else {
			lockColor = getResources().getColor(R.color.intimacy_level_1_color);
		}
		level4Paint.setColor(lockColor);

		invalidate();
	}
}
