/*
 * Dispatches taps on the head grid by their position relative to the item count. Positions below
 * the count preview that item in a photo picker, the position equal to the count opens a second
 * photo picker for adding, and any later position asks for confirmation before deleting an extra
 * item. The tapped position is stored in selectedIndex for the upload callback.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.R;
import dalnemex.android.dialog.AlternateConfirmDialog;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.tool.ImageUtil;

class EditMyHeadItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final EditMyHeadActivity activity;

    EditMyHeadItemClickListener(EditMyHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
            long id) {
        // count is read fresh on each tap: with 3 items, positions 0 to 2 preview, 3 adds, and 4
        // or more delete.
        final int count = activity.headAdapter.getItems().size();
        // Set in every branch, delete included; EditMyHeadUploadTaskCallback copies this value
        // when it is constructed.
        activity.selectedIndex = position;
        if (position < count) {
            if (activity.albumPicker == null) {
                activity.albumPicker = new PhotoPickDialog(activity,
                        R.style.generalDialog);
                activity.albumPicker.setNeedCut(true);
                activity.albumPicker.setCutEnabled(true);
                activity.albumPicker.setSize((float) ImageUtil.cropSize);
            }
            // The preview position is set on each tap, while the dialog itself is created once and
            // shared by all existing items.
            activity.albumPicker.showPreview(position);
            activity.albumPicker.show();
        } else if (position == count) {
            if (activity.photoPicker == null) {
                activity.photoPicker = new PhotoPickDialog(activity,
                        R.style.generalDialog);
                activity.photoPicker.setNeedCut(true);
                activity.photoPicker.setCutEnabled(true);
                activity.photoPicker.setSize((float) ImageUtil.cropSize);
            }
            activity.photoPicker.show();
        } else {
            if (activity.picker == null) {
                activity.picker = new AlternateConfirmDialog(activity,
                        R.style.generalDialog);
            }
            activity.picker.show();
            activity.picker.setListener(new EditMyHeadDeleteConfirmListener(
                            this, position, count));
        }
    }
}
