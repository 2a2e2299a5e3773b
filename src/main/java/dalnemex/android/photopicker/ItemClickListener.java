/*
 * Click handler for one photo slot of a PhotoSelectView. It stores the slot's position in the
 * owner's selectedIndex, so the later result lands in that slot, and then shows the owner's photo
 * dialog.
 */
package dalnemex.android.photopicker;

import android.app.Activity;
import android.view.View;

import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.R;

class ItemClickListener implements View.OnClickListener {
    private final int position;

    ItemClickListener(final PhotoSelectView owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        owner.selectedIndex = position;
        // The dialog is created once and shared by all slots; the cast requires the owner's
        // context to be an Activity.
        if (owner.photoDialog == null) {
            owner.photoDialog = new PhotoPickDialog(((Activity) owner.context),
                    R.style.CommonDialog);
            owner.photoDialog.setCutEnabled(true);
            owner.photoDialog.setNeedCut(true);
        }
        owner.photoDialog.show();
    }

    final PhotoSelectView owner;
}
