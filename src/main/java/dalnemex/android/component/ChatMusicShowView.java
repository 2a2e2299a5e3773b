/*
 * Draws five vertical bars for a music message in one of three states held in status. State 0
 * shows fixed demo heights, 1 shrinks those demo bars as initTime runs from 0 to 200, and 2 shows
 * a window of bars built from the played notes. setList turns PlayRecord gaps and keys into the
 * barHeights sequence, and during playback the time set by setTime picks which five entries show.
 * startAnimation drives initTime through an ObjectAnimator, and reset returns to the demo state.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.model.PlayRecord;
import dalnemex.android.tool.ImageUtils;

/**
 * 聊天里面的音乐条类
 */
public class ChatMusicShowView extends View {
	private Paint paint;
    
    private Context context;
    /**
     * Starts at 1 with initTime 0, so until animated the demo bars draw at full height.
     */
    private int status = 1;
    
    private float initTime = 0;
    private com.nineoldandroids.animation.ObjectAnimator animator;
    private long time = 0;
    private long mediaLength = 0;
    
    private long localId = 0;
    private LinkedList list = new LinkedList();
    /**
     * Heights in sevenths of the view height, used by states 0 and 1.
     */
    private LinkedList demoHeights = new LinkedList();
    private LinkedList barHeights = new LinkedList();

	public ChatMusicShowView(Context context) {
		super(context);
		init(context);
	}

	public ChatMusicShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		
	}

	public ChatMusicShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ChatMusicShowView(Context context, AttributeSet attrs, int defStyle,
			int defaultTheme) {
		super(context, attrs, defStyle, defaultTheme);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.music_ivory));
		paint.setAntiAlias(true);
		list.clear();
		demoHeights.clear();
		demoHeights.add(3);
		demoHeights.add(4);
		demoHeights.add(6);
		demoHeights.add(5);
		demoHeights.add(2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int height = getHeight();
		// One key step is a seventh of the height, so key 7 fills the bar. For height 70, key 3
		// reaches 30 px.
		float widthFrag = height / 7.0F;
		
		//等待状态
		if (status == 0) {
			for (int i = 0; i < demoHeights.size(); i++) {

				// Bars are a scaled 10 wide with a scaled 6 gap, so bar i spans i * 16 to i * 16 +
				// 10 in scaled units.
				int left = (ImageUtils.scaleWidth(6) + ImageUtils.scaleWidth(10)) * i;

				int temp = (Integer) demoHeights.get(i);
				float top = (float) (height - temp * widthFrag);
				int right = (ImageUtils.scaleWidth(6) + ImageUtils.scaleWidth(10))
						* i + ImageUtils.scaleWidth(10);
				int bottom = height;
				canvas.drawRect(left, top, right, bottom, paint);
			}
		} else if (status == 1) {//开始动画
			
			for (int i = 0; i < demoHeights.size(); i++) {
				int left = (ImageUtils.scaleWidth(6) + ImageUtils.scaleWidth(10)) * i;
				
				int temp = (Integer) demoHeights.get(i);
				// Height falls linearly with initTime, from full at 0 to nothing at 200. The clamp
				// below keeps a stub of half a scaled 10 px.
				float top = (float) (height - temp * widthFrag * (1 - initTime / 200F));
				int bottom = height;
				
				int minHeight = height - ImageUtils.scaleWidth(10) / 2;
				
				if (top > minHeight) {
					top = minHeight;
				}
				int right = (ImageUtils.scaleWidth(6) + ImageUtils.scaleWidth(10))
						* i + ImageUtils.scaleWidth(10);
				
				canvas.drawRect(left, top, right, bottom, paint);
			}
		} else if (status == 2) {
			/**
			 * 播放时间每过400毫秒向后移动一格，显示其后的5个柱
			 */
			int j = (int) (time / 400);
			
			for (int i = 0; i < 5; i++) {
				int left = (ImageUtils.scaleWidth(6) + ImageUtils.scaleWidth(10)) * i;
				float top = 0;
				
				if (j + i >= barHeights.size()) {
					top = (float) (height - ImageUtils.scaleWidth(10) / 2); 
				} else {
					int temp = (Integer) barHeights.get(j + i);
					
					if (temp == 0) {
						top = (float) (height - ImageUtils.scaleWidth(10) / 2); 
					} else {
						top = (float) (height - temp * widthFrag );
					}
				}
				int bottom = height;
				
				int right = (ImageUtils.scaleWidth(6) + ImageUtils.scaleWidth(10))
						* i + ImageUtils.scaleWidth(10);
				
				canvas.drawRect(left, top, right, bottom, paint);
			}
		}
	}

	public void startAnimation() {
		status = 1;
		// ObjectAnimator reaches initTime through setInitTime by name, so renaming that setter
		// stops the animation. Each frame redraws through that setter.
		animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "initTime", new float[]{0.0F, 200.0F});
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setDuration(200L);
		animator.addListener(new ChatMusicShowListener(this));
		animator.start();
	}
	
	public void startPlaying() {
		// Neither this method nor setTime redraws, so the bars change on the next invalidate.
		if (status != 2) {
			status = 2;
		}
	}

	public void stopAnimation() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}
	
	public void setColor(int color) {
		paint.setColor(color);
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public float getInitTime() {
		return initTime;
	}

	public void setInitTime(float initTime) {
		this.initTime = initTime;
		invalidate();
	}

	public LinkedList getList() {
		return list;
	}

	/**
	 * Keeps the given list itself and rebuilds barHeights from it.
	 */
	public void setList(LinkedList list) {
		this.list = list;
		barHeights.clear();
		// Five leading empty slots make playback at time 0 show only stubs. The first note enters
		// at the right edge when time reaches 400.
		for (int i = 0; i < 5; i++) {
			barHeights.add(0);
		}
		for (int i = 0; i < list.size(); i++) {
			PlayRecord record = (PlayRecord) list.get(i);
			
			// Each full 400 ms of gap before a note adds one empty slot, matching the 400 ms step
			// in onDraw.
			int temp = (int) (record.getDisTime() / 400);
			
			if (temp > 0) {
				for (int j = 0; j < temp; j++) {
					barHeights.add(0);
				}
			}
			
			// A note less than 100 ms after the previous one replaces the last slot instead of
			// adding one, and the size check keeps the first note out of the leading padding. For
			// example, gaps 0, 900 and 50 with keys 3, 5 and 2 give 0,0,0,0,0,3,0,0,2.
			if (record.getDisTime() < 100 && barHeights.size() > 5) {
				barHeights.set(barHeights.size() - 1, record.getKey());
			} else {
				barHeights.add(record.getKey());
			}
		}
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getMediaLength() {
		return mediaLength;
	}

	public void setMediaLength(long mediaLength) {
		this.mediaLength = mediaLength;
	}
	
	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}
	
	/**
	 * Returns to the demo bars and rewinds time to 0. barHeights and the list are kept.
	 */
	public void reset() {
		this.status = 0;
		this.time = 0;
		invalidate();
	}
}
