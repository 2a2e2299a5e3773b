/*
 * When the gallery widget reports that it has finished, the activity leaves through
 * exitWithRemovals.
 */
package dalnemex.android.activity;

class BrowsePicturesDeleteCallback implements ru.truba.touchgallery.GalleryWidget.FinishCallback {
    final BrowsePicturesActivity activity;


    BrowsePicturesDeleteCallback(BrowsePicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.exitWithRemovals();
    }
}
