/*
 * On a long press, shows a photo picker with cropping enabled and required. The picker is created
 * on the first press and reused afterwards.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.view.View;

import dalnemex.android.dialog.PhotoPickDialog;

class PersonInformationLongClickListener implements View.OnLongClickListener {
    PersonInformationLongClickListener(PersonInformationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activity.imagePicker == null) {
            activity.imagePicker = new PhotoPickDialog(activity, R.style.MyTheme_Transparent);
            activity.imagePicker.setCutEnabled(true);
            activity.imagePicker.setNeedCut(true);
        }
        activity.imagePicker.show();
        // Returning false reports the long press to the view as not consumed.
        return false;
    }

    final PersonInformationActivity activity;
}
