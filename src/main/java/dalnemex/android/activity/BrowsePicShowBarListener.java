package dalnemex.android.activity;

import android.view.View;

class BrowsePicShowBarListener implements View.OnClickListener {
    final BrowsePicActivity activity;


    BrowsePicShowBarListener(BrowsePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Confirm: returns the selection and finishes the pick.
        this.activity.finishWithResult(true);
    }

}
