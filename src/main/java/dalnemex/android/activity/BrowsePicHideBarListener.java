package dalnemex.android.activity;

import android.view.View;

class BrowsePicHideBarListener implements View.OnClickListener {
    final BrowsePicActivity activity;


    BrowsePicHideBarListener(BrowsePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Back: returns the result without finishing the pick. The view argument is ignored.
        this.activity.finishWithResult(false);
    }

}
