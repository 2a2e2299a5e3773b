/*
 * Mirrors a switch into the data setting activity's following flag: opening sets it true, closing
 * sets it false, and nothing else happens.
 */
package dalnemex.android.activity;

import dalnemex.android.component.SwitchListener;

class DataSettingFlagListener implements SwitchListener {
    final DataSettingActivity activity;

    DataSettingFlagListener(DataSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.following = true;
    }

    @Override
    public void onClose() {
        activity.following = false;
    }
}
