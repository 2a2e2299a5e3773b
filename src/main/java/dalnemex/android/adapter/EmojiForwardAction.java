/*
 * Menu action that forwards an emoji message. It joins the emoji's package id, image id, width and
 * height with commas; for example 3, 17, 120 and 96 become "3,17,120,96". It then starts
 * TransmitActivity with transmitType 5 and that string as text, and dismisses the menu dialog.
 */
package dalnemex.android.adapter;

import android.content.Intent;

import ft.core.entity.chat.content.EmojiChatEntity;

import dalnemex.android.activity.TransmitActivity;
import dalnemex.android.model.ActionCallback;

class EmojiForwardAction implements ActionCallback {

    final ChatAdapter owner;

    private final EmojiChatEntity entity;

    EmojiForwardAction(ChatAdapter owner, EmojiChatEntity entity){
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void execute() {
        String str = new StringBuilder().append(entity.getPackageId())
                .append(",").append(entity.getImageId()).append(",")
                .append(entity.getWidth()).append(",")
                .append(entity.getHeight()).toString();
        Intent transmitTextIntent = new Intent(owner.context,
                TransmitActivity.class);
        transmitTextIntent.putExtra("transmitType", 5);
        transmitTextIntent.putExtra("text", str);
        owner.context.startActivity(transmitTextIntent);
        owner.player.dismiss();
    }
}
