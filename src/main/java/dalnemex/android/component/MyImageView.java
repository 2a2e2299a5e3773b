/*
 * An ImageView that, on each press, posts a delayed message to a handler it creates, tagged with a
 * running count of presses. The message fires after longPressDelay, which is 1000 ms by default. A
 * release lowers the count. Two listener objects are held for use through their getters and
 * setters.
 */
package dalnemex.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	
	
	private Tappable longClickListener;
	private long longPressDelay = 1000;
	private long pressStartTime = 0;
	private int pressCount = 0;
	private ShareTarget clickListener;
	private Handler pressHandler = new ImageHandler(this);

	
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	
	public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs,defStyleAttr);
	}
	/**
	 * ACTION_DOWN is not passed to the base class and returns true, so the view goes on receiving
	 * this gesture's events. ACTION_UP has no break: it falls through to the default branch and
	 * reaches the base class with every other action.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 boolean flag;
		 switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
             pressStartTime = System.currentTimeMillis();
             pressCount++;
             // Delayed message tagged with the current press count
             Message msg = Message.obtain();
             // The message carries the count as it stood at this press: the first press sends 1,
             // and its release brings the count back to 0.
             msg.arg1 = pressCount;
             pressHandler.sendMessageDelayed(msg, longPressDelay);
             flag=true;
             break;
         case MotionEvent.ACTION_UP:
             pressCount--;
         default:
        	 flag=super.onTouchEvent(event);
		 }
		return flag;
	}
	

	
	public ShareTarget getClikListener() {
		return clickListener;
	}
	public void setClikListener(ShareTarget clikListener) {
		this.clickListener = clikListener;
	}
	public Tappable getLongClickListener() {
		return longClickListener;
	}
	public void setLongClickListener(Tappable touchListener) {
		this.longClickListener = touchListener;
	}


}
