/*
 * Recording overlay popup that sits above the input panel and shows an elapsed-time label, a hint
 * and an icon. Toggling it open subscribes it to NotificationCenter recordProgressChanged events,
 * and any dismiss unsubscribes it. Each event updates the time and, while the popup is enabled,
 * swaps the icon for a voice-level frame.
 */
package dalnemex.android.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.device.DeviceInfo;

public class RecordTimerPopup extends PopupWindow implements
        NotificationListener {
    /**
     * Keeps showing or hiding together with adding or removing the observer, so these pairs do not
     * interleave.
     */
    private Object lock = new Object();

    private Context context;
    private View contentView;
    private ImageView icon;
    private TextView timeText, hintText;
    private boolean enabled = true;

    /**
     * The height is the screen height minus the input panel height, e.g. 1920 - 300 = 1620 pixels,
     * at full width.
     */
    public RecordTimerPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DeviceInfo.screenHeight - context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.input_panel_container_height)));
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.popup_record_timer, null);
        this.icon = (ImageView) contentView.findViewById(R.id.ivIcon);
        this.timeText = (TextView) contentView.findViewById(R.id.tvTime);
        this.hintText = (TextView) contentView.findViewById(R.id.tvHint);
        setContentView(contentView);
        setAnimationStyle(R.style.record_popup_animation);

    }

    public void toggle(View v) {
        synchronized (this.lock) {
            if (!isShowing()) {
                setFocusable(true);
                setOutsideTouchable(true);
                setBackgroundDrawable(new BitmapDrawable());
                int[] loc = new int[2];
                v.getLocationOnScreen(loc);
                // With bottom gravity the y offset is measured up from the screen bottom: 1920 -
                // 1620 = 300, so the popup ends right above a 300-pixel panel. x is the anchor's
                // screen x, measured from the right edge.
                showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, loc[0],
                        (int) (DeviceInfo.screenHeight - getHeight()));
                NotificationCenter.getInstance().addObserver(this,
                        NotificationCenter.recordProgressChanged);

            } else {
                this.dismiss();
                NotificationCenter.getInstance().removeObserver(this,
                        NotificationCenter.recordProgressChanged);
            }
        }
    }

    /**
     * Overridden so the observer is removed however the popup closes, including outside touches
     * that call dismiss() directly.
     */
    @Override
    public void dismiss() {
        synchronized (lock) {
            NotificationCenter.getInstance().removeObserver(this,
                    NotificationCenter.recordProgressChanged);
        }
        super.dismiss();
    }

    /**
     * Disabling shows the cursor hint and icon and freezes them, because events change the icon
     * only while enabled. Enabling restores the hint text and leaves the icon to the next event.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!this.enabled) {
            this.hintText.setText(context.getResources().getString(
                    R.string.record_tip_cursor));
            this.icon.setImageResource(R.drawable.ic_record_cursor);
        } else {
            this.hintText.setText(context.getResources().getString(
                    R.string.record_tip));
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {

        // Any exception, such as an argument of another type or an index out of range, silently
        // skips the rest of the update.
        try {
            if (id == NotificationCenter.recordProgressChanged) {
                if (this.enabled) {
                    // args[2] and args[3] index the two dimensions of RecordManager.voiceResIds.
                    int index1 = (int) args[2];
                    int index2 = (int) args[3];
                    this.icon.setImageResource(RecordManager.voiceResIds[index1][index2]);
                }

                // args[0] is the start time and args[1] the current time, both in milliseconds.
                // For example, 1000 and 8500 give 7 seconds, shown as "0:07"; 42 seconds shows
                // "0:42" and 60 shows "1:00".
                long time = (long) args[0];
                long curtime = (long) args[1];
                String timerString = "";
                int timeInt = (int) ((curtime - time) / 1000);
                if (timeInt == 60) {
                    timerString = "1:00";
                } else if (timeInt < 10) {
                    timerString = "0:0" + timeInt;
                } else {
                    timerString = "0:" + timeInt;
                }
                if (timerString != null && !timerString.isEmpty()) {
                    // The text is set only when it changes, so several events within one second
                    // leave the label alone.
                    if (!timerString.equals(this.timeText.getText().toString())) {
                        this.timeText.setText(timerString);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

}
