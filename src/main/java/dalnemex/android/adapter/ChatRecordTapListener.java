/*
 * Click handler bound to one chat record that forwards each click to the adapter's openTribe with
 * that record's entity.
 */
package dalnemex.android.adapter;

import android.view.View;

import ft.core.entity.chat.ChatRecordEntity;

class ChatRecordTapListener implements View.OnClickListener {

    final ChatAdapter owner;

    private final ChatRecordEntity entity;

    ChatRecordTapListener(ChatAdapter owner, ChatRecordEntity entity){
        this.owner = owner;
        this.entity = entity;
    }

    public void onClick(View v) {
        owner.openTribe(entity);
    }
}
