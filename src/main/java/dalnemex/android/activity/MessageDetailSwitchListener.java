/*
 * Mirrors the message-detail switch into the activity's showMessageDetail flag: opening sets it
 * true and closing sets it false. Nothing is saved here.
 */
package dalnemex.android.activity;

import dalnemex.android.component.SwitchListener;

class MessageDetailSwitchListener implements SwitchListener {
    MessageDetailSwitchListener(NewMessageNotificationActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onOpen() {
        activity.showMessageDetail = true;
    }

    @Override
    public void onClose() {
        activity.showMessageDetail = false;
    }

    final NewMessageNotificationActivity activity;
}
