package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

class BrowsePicDeleteCallback implements KeyCallback {
    final BrowsePicActivity activity;


    BrowsePicDeleteCallback(BrowsePicActivity activity) {
        this.activity = activity;
    }

    /**
     * Any selected key toggles the selection of the current page; the key is ignored.
     */
    @Override
    public void onKeySelected(String key) {
        this.activity.toggleSelected();
    }

}
