/*
 * Click handler bound to one chat record that calls the adapter's openPersonInfo with that
 * record's entity.
 */
package dalnemex.android.adapter;

import android.view.View;

import ft.core.entity.chat.ChatRecordEntity;

class ChatRecordClickListener implements View.OnClickListener {

    final ChatAdapter owner;

    private final ChatRecordEntity entity;

    ChatRecordClickListener(ChatAdapter owner, ChatRecordEntity entity){
        this.owner = owner;
        this.entity = entity;
    }

    public void onClick(View v) {
        owner.openPersonInfo(entity);
    }
}
