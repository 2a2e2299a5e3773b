/*
 * On long press, builds the image action menu from the owning adapter and shows it in a
 * header-less dialog. The dialog is stored in owner.player, where DialogItemClickListener and
 * ImageTransmitAction later reach it.
 */
package dalnemex.android.adapter;

import android.app.Activity;
import android.view.View;

import ft.core.entity.chat.content.ImageChatEntity;

import dalnemex.android.dialog.AdapterDialog;
import dalnemex.android.R;

class ImageLongClickListener implements
        android.view.View.OnLongClickListener {

    final ChatAdapter owner;

    private final ImageChatEntity image;

    ImageLongClickListener(ChatAdapter owner, ImageChatEntity image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public boolean onLongClick(View v) {
        SimpleTextAdapter actionMenu = owner.createImageMenu(image);
        // owner.context must be an Activity, or this cast throws ClassCastException.
        owner.player = new AdapterDialog((Activity) owner.context, R.style.CommonDialog,
                actionMenu);
        owner.player.hideHeader();
        owner.player.setOnItemClickListener(new DialogItemClickListener(this));
        owner.player.show();
        // Returning false reports the long press as not consumed.
        return false;
    }

}
