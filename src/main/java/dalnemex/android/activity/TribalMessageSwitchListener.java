/*
 * Mirrors the tribal-message switch into the activity's tribalMessage flag: opening sets it true
 * and closing sets it false. Nothing is saved here.
 */
package dalnemex.android.activity;

import dalnemex.android.component.SwitchListener;

class TribalMessageSwitchListener implements SwitchListener {
    TribalMessageSwitchListener(NewMessageNotificationActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onOpen() {
        activity.tribalMessage = true;
    }

    @Override
    public void onClose() {
        activity.tribalMessage = false;
    }

    final NewMessageNotificationActivity activity;
}
