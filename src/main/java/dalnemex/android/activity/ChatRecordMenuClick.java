/*
 * Click handler for one chat record: it looks up that record's item in the adapter by local id and
 * passes the entity to the item's record listener, if it has one.
 */
package dalnemex.android.activity;

import android.view.View;

import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.component.ChatRecordItem;

/**
 * 点击之后 会直接调用监听器 因为获取了监听器
 */
class ChatRecordMenuClick implements View.OnClickListener {
	final ChatActivity activity;
	private final ChatRecordEntity entity;

	ChatRecordMenuClick(ChatActivity activity, ChatRecordEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The item is found at click time, so the listener invoked is the one the item holds at
		// that moment.
		ChatRecordItem item = activity.chatAdapter
				.findItemById(entity.getLocalId());
		if (item.getRecordListener() != null) {
			item.getRecordListener().onRecord(entity);
		}
	}
}
