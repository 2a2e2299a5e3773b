/*
 * Mirrors the vibration switch into the activity's shock flag: opening sets it true and closing
 * sets it false. Nothing is saved here.
 */
package dalnemex.android.activity;

import dalnemex.android.component.SwitchListener;

class ShockSwitchListener implements SwitchListener {
    ShockSwitchListener(NewMessageNotificationActivity mActivity) {
        activity = mActivity;

    }

    @Override
    public void onOpen() {
        activity.shock = true;
    }

    @Override
    public void onClose() {
        activity.shock = false;
    }

    final NewMessageNotificationActivity activity;
}
