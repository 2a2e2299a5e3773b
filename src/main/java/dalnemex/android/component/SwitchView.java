/*
 * Draws an on/off switch as a rounded track, green when on and grey when off, with a white round
 * thumb at the matching end. A click goes through performClick, which flips the state, redraws and
 * then calls onOpen or onClose on the listener. setState only stores the state and redraws.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round thumb. A click flips it and tells the listener
 * (onOpen or onClose); setState changes it without telling.
 */
public class SwitchView extends View {

    private static final int ON_COLOR = Color.rgb(0x4c, 0xd9, 0x64);
    private static final int OFF_COLOR = Color.rgb(0xdd, 0xdd, 0xdd);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean open;
    /**
     * Starts with an adapter listener so a click works before setSwitchListener is called.
     */
    private SwitchListener listener = new SwitchViewListenerAdapter(this);

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps reach performClick.
        setClickable(true);
    }

    public boolean getState() {
        return open;
    }

    public void setState(boolean open) {
        this.open = open;
        invalidate();
    }

    public void setSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so onOpen means the switch has just turned on.
        setState(!open);
        if (open) {
            listener.onOpen();
        } else {
            listener.onClose();
        }
        // The base call also runs any OnClickListener set on the view.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50dp by 30dp; at density 2 that is 100 by 60 px unless the parent's spec sets a
        // size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(open ? ON_COLOR : OFF_COLOR);
        // Corner radius of half the height makes both ends of the track full half circles.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The 2 px less than half the height leaves a thin ring of track color around the thumb.
        float radius = h / 2 - 2;
        // Centers sit half a height from either end: with w=100 and h=60 the thumb is at x=30 when
        // off and x=70 when on, radius 28.
        canvas.drawCircle(open ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
