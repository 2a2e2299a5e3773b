/*
 * Click handler for the "load history" row: it hides the row, loads older records, prepends them
 * to the adapter and scrolls the list relative to the row's position.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AbsListView;

import ft.core.entity.chat.ChatRecordEntity;

import java.util.ArrayList;

/**
 * 点击历史记录加载
 */
class ChatHistoryLoadClick implements View.OnClickListener {
	final ChatActivity activity;
	private final int position;

	ChatHistoryLoadClick(ChatActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// For example, position 10 with 10 items gives a count of 25; if 25 records are prepended,
		// the adapter holds 35 and scrollTo becomes 35 - 10 = 25.
		int count = position - activity.chatAdapter.getCount() + 25;
		v.setVisibility(View.GONE);
		ArrayList<ChatRecordEntity> list = activity.loadRecentChats(count);
		if (list.size() != 0) {
			// Transcript mode is disabled before prepending, so the data change does not make the
			// list jump to its bottom.
			activity.messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
			activity.chatAdapter.prependItems(list);
		}
		// The scroll runs even when nothing was loaded, using the unchanged count.
		int scrollTo = activity.chatAdapter.getCount() - position;
		activity.messageList.smoothScrollToPositionFromTop(scrollTo, 0);
	}
}
