/*
 * On click, sends the recorded touch times as a VIBRATE_PATTERN notification with the value 6 and
 * then resets the view. The pattern is 0 followed by the gaps between consecutive vibratorPoints.
 */
package dalnemex.android.component;

import android.view.View;

import app.notify.NotificationCenter;

class VibratorPatternClickListener implements View.OnClickListener {
    final VibratorView vibratorView;

    VibratorPatternClickListener(VibratorView vibratorView) {
        this.vibratorView = vibratorView;
    }

    @Override
    public void onClick(View v) {
        StringBuffer sb = new StringBuffer();
        sb.append("0").append(",");
        // For example, points 1000, 1300 and 1800 build "0,300,500,"; fewer than two points build
        // only "0,".
        for (int i = 1; i < this.vibratorView.vibratorPoints.size(); i++) {
            sb.append(String.valueOf(((Long) this.vibratorView.vibratorPoints.get(i)).longValue() - ((Long) this.vibratorView.vibratorPoints.get(i - 1)).longValue())).append(",");
        }
        // The builder always holds at least "0,", so this always drops the final comma.
        if (sb.length() != 0) {
            sb.setLength(sb.length() - 1);
        }
        NotificationCenter.getInstance().postNotification(NotificationCenter.VIBRATE_PATTERN, Integer.valueOf(6), sb.toString());
        this.vibratorView.reset();
    }
}
