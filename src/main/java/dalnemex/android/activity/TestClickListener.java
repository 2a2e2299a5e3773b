/*
 * Starts the music view's animation when tapped.
 */
package dalnemex.android.activity;

import android.view.View;

class TestClickListener implements View.OnClickListener {
    final TestActivity activity;

    TestClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.musicView.startAnimation();
    }
}
