/*
 * Clips an ImageView's drawing to a circle centered in the view, or skips the clip after
 * setCircle(false), so the image shows square.
 */
package dalnemex.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle (the default), or square after setCircle(false).
 */
public class CircleImageView extends ImageView {

    /**
     * Reused by every onDraw; reset first so the circle of an earlier size does not remain.
     */
    private final Path clip = new Path();
    private boolean circle = true;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        // Redraws so the new shape shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circle) {
            clip.reset();
            // Radius is half the shorter side: a 200x100 view gets center (100, 50) and radius 50.
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // The clip is set before the image is drawn, so only the part inside the circle shows.
        super.onDraw(canvas);
    }
}
