package dalnemex.android.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch to the activity's viewPager. Whether the event counts as consumed is
 * whatever viewPager reports.
 */
class AvatarSelectTouchListener implements View.OnTouchListener {
    final AvaterSelectActivity activity;


    AvatarSelectTouchListener(AvaterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 將觸摸事件交給 viewPager 處理。
        return this.activity.viewPager.dispatchTouchEvent(event);
    }

}
