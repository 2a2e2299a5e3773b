/*
 * Forwards a tap on a chat image to the item's time listener, passing the image's local id. If the
 * item has no time listener, the tap does nothing.
 */
package dalnemex.android.adapter;

import android.view.View;

import ft.core.entity.chat.content.ImageChatEntity;

import dalnemex.android.component.ChatRecordItem;

class ImageClickListener implements
        android.view.View.OnClickListener {

    final ChatAdapter owner;

    private final ImageChatEntity image;

    private final ChatRecordItem item;

    ImageClickListener(ChatAdapter owner, ChatRecordItem item, ImageChatEntity image) {

        this.owner = owner;
        this.image = image;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getTimeListener() != null) {
            item.getTimeListener().onTime(image.getLocalId());
        }
    }

}
