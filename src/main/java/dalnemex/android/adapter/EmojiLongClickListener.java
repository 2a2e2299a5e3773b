/*
 * Long-click handler for an emoji message that builds the adapter's emoji menu and shows it in a
 * header-less AdapterDialog stored in owner.player. Item clicks go to an
 * EmojiMenuItemClickListener.
 */
package dalnemex.android.adapter;

import android.app.Activity;
import android.view.View;

import ft.core.entity.chat.content.EmojiChatEntity;

import dalnemex.android.R;
import dalnemex.android.dialog.AdapterDialog;

class EmojiLongClickListener implements View.OnLongClickListener {

    final ChatAdapter owner;

    private final EmojiChatEntity entity;

    EmojiLongClickListener(ChatAdapter owner, EmojiChatEntity entity){
        this.owner = owner;
        this.entity = entity;
    }

    public boolean onLongClick(View v) {

        SimpleTextAdapter adapter = owner.createEmojiMenu(entity);

        // The context is cast to Activity, so the adapter must be built with an Activity context.
        owner.player = new AdapterDialog((Activity) owner.context,
                R.style.CustomDialog, adapter);

        owner.player.hideHeader();

        owner.player.setOnItemClickListener(new EmojiMenuItemClickListener(EmojiLongClickListener.this));

        owner.player.show();
        return true;
    }
}
