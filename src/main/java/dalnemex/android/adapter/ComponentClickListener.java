/*
 * Click handler that passes its chat record entity to the item's record listener, fetched at click
 * time.
 */
package dalnemex.android.adapter;

import android.view.View;

import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.component.ChatRecordItem;

class ComponentClickListener implements View.OnClickListener{

    final ChatAdapter owner;

    private final ChatRecordItem item;

    private final ChatRecordEntity entity;

    ComponentClickListener(ChatAdapter owner, ChatRecordItem item, ChatRecordEntity entity){
        this.owner = owner;
        this.item = item;
        this.entity = entity;
    }

    public void onClick(View view) {
        // The item may have no record listener, in which case the click does nothing.
        if (item.getRecordListener() != null)
            item.getRecordListener().onRecord(entity);
    }
}
