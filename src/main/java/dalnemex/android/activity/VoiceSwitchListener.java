/*
 * Mirrors the sound switch into the activity's voice flag: opening sets it true and closing sets
 * it false. Nothing is saved here.
 */
package dalnemex.android.activity;

import dalnemex.android.component.SwitchListener;

class VoiceSwitchListener implements SwitchListener {
    VoiceSwitchListener(NewMessageNotificationActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onOpen() {
        activity.voice = true;
    }

    @Override
    public void onClose() {
        activity.voice = false;
    }

    final NewMessageNotificationActivity activity;
}
