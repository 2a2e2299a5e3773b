/*
 * Routes taps on the expression grid. Position 0 opens a photo picker that crops to
 * ImageUtil.cropSize; any other position opens a confirmation dialog whose confirm listener
 * deletes the emoji in that cell.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.R;
import dalnemex.android.dialog.AlternateConfirmDialog;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.tool.ImageUtil;

class EditMyExpressionItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final EditMyExpressionActivity activity;

    EditMyExpressionItemClickListener(EditMyExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
            long id) {
        if (position == 0) {
            // Both dialogs are created on first use and kept on the activity for later taps.
            if (activity.photoPicker == null) {
                activity.photoPicker = new PhotoPickDialog(activity,
                        R.style.generalDialog);
                activity.photoPicker.setNeedCut(true);
                activity.photoPicker.setCutEnabled(true);
                activity.photoPicker.setSize((float) ImageUtil.cropSize);
            }
            activity.photoPicker.show();
        } else {
            if (activity.albumPicker == null) {
                activity.albumPicker = new AlternateConfirmDialog(activity,
                        R.style.generalDialog);
            }
            activity.albumPicker.show();
            // The listener is set again on each tap, so the dialog deletes the most recently
            // tapped position; it is attached after show().
            activity.albumPicker
                    .setListener(new EditMyExpressionDeleteConfirmListener(
                            this, position));
        }
    }
}
