/*
 * Calls openDataSetting on the activity whenever any key is selected. The selected key string is
 * ignored.
 */
package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

class PersonInformationUpdateListener implements KeyCallback {
    PersonInformationUpdateListener(PersonInformationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onKeySelected(String s) {
        activity.openDataSetting();
    }

    final PersonInformationActivity activity;
}
