/*
 * Saves the shown expression image through the activity's saveImage whenever a key is selected.
 */
package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

class ShowExpressionListener implements KeyCallback {
    final ShowExpressionActivity activity;

    ShowExpressionListener(ShowExpressionActivity a) {
        this.activity = a;
    }

    @Override
    public void onKeySelected(String key) {
        activity.saveImage();
    }
}
