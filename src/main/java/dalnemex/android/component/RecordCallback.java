/*
 * Single-method callback that receives a chat record entity.
 */
package dalnemex.android.component;

import ft.core.entity.chat.ChatRecordEntity;

public interface RecordCallback {
	public void onRecord(ChatRecordEntity entity);
}
