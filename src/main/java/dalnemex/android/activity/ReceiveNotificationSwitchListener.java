/*
 * Mirrors the receive-notification switch into the activity's receiveNotification flag: opening
 * sets it true and closing sets it false. Nothing is saved here.
 */
package dalnemex.android.activity;

import dalnemex.android.component.SwitchListener;

class ReceiveNotificationSwitchListener implements SwitchListener {
    ReceiveNotificationSwitchListener(NewMessageNotificationActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onOpen() {
        activity.receiveNotification = true;
    }

    @Override
    public void onClose() {
        activity.receiveNotification = false;
    }

    final NewMessageNotificationActivity activity;
}
