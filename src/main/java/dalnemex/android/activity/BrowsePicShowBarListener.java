package dalnemex.android.activity;

import android.view.View;

class BrowsePicShowBarListener implements View.OnClickListener {
    final BrowsePicActivity activity;


    BrowsePicShowBarListener(BrowsePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the picture browser's bars again after they were hidden.
        this.activity.setBarsVisible(true);
    }

}
