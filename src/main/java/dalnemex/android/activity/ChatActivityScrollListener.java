/*
 * Scroll listener that tracks whether the chat list is at its bottom and loads older records when
 * the user scrolls near the top.
 */
package dalnemex.android.activity;

import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

import ft.core.entity.chat.ChatRecordEntity;

class ChatActivityScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatActivityScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.activity.messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            // autoScrollToBottom is true only when the last row is visible at the moment scrolling
            // stops.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                this.activity.autoScrollToBottom = true;
            } else {
                this.activity.autoScrollToBottom = false;
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // History loads only when the first visible row is below 5 and nothing else is going on.
        // autoScroll is a one-pass skip that is consumed here, loaded marks the history as
        // exhausted, and the keyboard or either panel being shown blocks loading.
        if (this.activity.autoScroll || this.activity.loaded || firstVisibleItem >= 5 || this.activity.keyboardShowing || this.activity.addView.isShown() || this.activity.expressionView.isShown()) {
            this.activity.autoScroll = false;
            return;
        } else {

            this.activity.autoScroll = false;
            this.activity.paused = true;
            ArrayList<ChatRecordEntity> records = this.activity.loadRecentChats(25);
            if (records.size() != 0) {
                // Transcript mode is turned off so prepending does not jump to the bottom.
                // Selecting records.size() + 5 keeps roughly the same rows in view, so 25 new
                // records select row 30.
                this.activity.messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                this.activity.chatAdapter.prependItems(records);
                this.activity.messageList.setSelection(records.size() + 5);
            } else {
                // An empty batch stops any further loads.
                this.activity.loaded = true;
            }
        }
    }
}
