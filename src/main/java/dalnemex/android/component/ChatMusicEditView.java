/*
 * Draws a seven-line staff and plots played notes on it as coloured circles that scroll leftward
 * with elapsed time. addNote appends a PlayRecord stamped with the current clock and the gap since
 * the previous note. onDraw draws the staff first, then recomputes each note's position from the
 * clock, so every redraw moves the notes. getList hands out the live list, and reset empties it
 * and redraws.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.model.PlayRecord;
import dalnemex.android.tool.ImageUtils;

/**
 * 显示弹奏音符的谱面，音符按弹奏时间从右向左滚动
 */
public class ChatMusicEditView extends View {
	private Context context;
	private Paint linePaint;
	private Paint notePaint;
	private final int margin = 10;
	private final int rowSpacing = 16;
	private final int rowCount = 7;
	private long startTime = 0;
	/**
	 * Raw list of PlayRecord in the order they were added; getList returns this same instance.
	 */
	private LinkedList list = new LinkedList();
	
	public ChatMusicEditView(Context context) {
		super(context);
		init(context);
	}

	public ChatMusicEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatMusicEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(ImageUtils.scaleHeight(2));
		
		notePaint = new Paint();
		notePaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawGrid(canvas);
		drawNotes(canvas);
	}

	private void drawNotes(Canvas canvas) {
		int width = getWidth();
		int lineBottom = ImageUtils.scaleHeight(rowSpacing) * 6;
		int lineTop = ImageUtils.scaleWidth(margin);
		int notesRegion = lineBottom + lineTop * 2;
		
		for (int i = 0; i < list.size(); i++) {
			PlayRecord record = (PlayRecord) list.get(i);
			
			// Types outside 0 to 2 keep whatever colour the previous note set on the shared paint.
			switch (record.getType()) {
			case 0:
				notePaint.setColor(context.getResources().getColor(R.color.music_key_light));
				break;
			case 1:
				notePaint.setColor(context.getResources().getColor(R.color.music_show_color));
				break;
			case 2:
				notePaint.setColor(context.getResources().getColor(R.color.music_show_bkg_color));
				break;
			default:
				break;
			}
			
			// Key 1 lands on the bottom line and key 7 on the top. For key 1, cy = 6 * row +
			// margin, the seventh line drawGrid draws; for key 7, cy = margin, the first line.
			int cy = notesRegion - ((record.getKey() - 1) * ImageUtils.scaleHeight(rowSpacing) + ImageUtils.scaleWidth(margin));
			// Scrolls 30 px per 240 ms, about 1 px per 8 ms, measured from the note's own
			// timestamp. A note played 800 ms before this draw sits near width - 100. The two
			// startTime terms cancel apart from integer rounding.
			int cx = (int) (width - (System.currentTimeMillis() - startTime) * 30 / 240 + 30 * (record.getTime() - startTime) / 240);
			
			// Notes past either edge are skipped but stay in the list.
			if (cx < 0 || cx > width) {
				continue;
			}
			
			
			canvas.drawCircle(cx , cy, ImageUtils.scaleWidth(10), notePaint);
		}
	}
	
	private void drawGrid(Canvas canvas) {
		int width = getWidth();
		int startY = ImageUtils.scaleWidth(margin);
		
		for (int i = 0; i < rowCount; i++) {
			canvas.drawLine(0, startY, width, startY, linePaint);
			startY += ImageUtils.scaleHeight(rowSpacing);
		}

	}
	
	/**
	 * The first note gets a gap of 0. Each later note stores the milliseconds since the last one
	 * appended, which ChatMusicShowView.setList turns into bar spacing.
	 */
	public void addNote(int type, int key) {
	    long time = System.currentTimeMillis();
        
        if (list.size() == 0) {
            list.add(
                    new PlayRecord(0, key, type, time) 
            );
        } else {
            long disTime = time - ((PlayRecord)list.get(list.size() - 1)).getTime();
            
            list.add(
                    new PlayRecord(disTime, key, type, time) 
            );
        }
	}
	
	public LinkedList getList() {
		return list;
	}

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    /**
     * Drops every note and the start time, then redraws so only the empty staff shows.
     */
    public void reset() {
    	startTime = 0;
        list.clear();
        invalidate();
    }
}
