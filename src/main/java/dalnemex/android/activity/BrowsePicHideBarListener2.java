package dalnemex.android.activity;

import android.view.View;

class BrowsePicHideBarListener2 implements View.OnClickListener {
    final BrowsePicActivity activity;


    BrowsePicHideBarListener2(BrowsePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back: returns the remaining pictures. The view argument is ignored.
        this.activity.finishWithResult(false);
    }

}
