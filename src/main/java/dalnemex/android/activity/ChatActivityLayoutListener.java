/*
 * Global-layout listener that infers keyboard visibility from the visible window frame, then
 * reconciles ChatActivity's panels, soft input mode and list scrolling with it. Its behaviour
 * rests on flags shared with the activity and ChatActivityScrollListener. A pass that changes the
 * soft input mode sets pendingRefresh, so the next pass only clears that flag and skips measuring.
 * The draft and jump-to-record countdowns at the end run on every pass, skipped or not.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

class ChatActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChatActivity activity;

    ChatActivityLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!this.activity.pendingRefresh) {
            this.activity.contentView.getWindowVisibleDisplayFrame(this.activity.visibleRect);

            int screenHeight = this.activity.contentView.getRootView().getHeight();
            // The gap below rootRelativeLayout's bottom is treated as the status-bar height and
            // subtracted from panel heights.
            int statusBarHeight = screenHeight - this.activity.rootRelativeLayout.getBottom();
            // Screen height minus visible frame height: for example, 1920 with a visible frame of
            // 1000 gives 920.
            int keyboardHeight = screenHeight - (this.activity.visibleRect.bottom - this.activity.visibleRect.top);
            if (this.activity.panelHidden) {
                this.activity.pendingRefresh = true;
                this.activity.panelHidden = false;
                this.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            // The keyboard counts as shown above a quarter of the screen, as 920 > 480 does. The
            // expression and add panels are then sized to match it, so with a 60-pixel gap they
            // get 860.
            if (keyboardHeight > (screenHeight / 4)) {
                this.activity.keyboardShowing = true;
                this.activity.expressionView.setKeyboardHeight(keyboardHeight - statusBarHeight, false);
                this.activity.addView.setHeight(keyboardHeight - statusBarHeight);
                // At most one of these panels is closed per pass, and the expression panel is
                // checked first.
                if (this.activity.expressionWanted && this.activity.expressionView.isShown()) {
                    this.activity.pendingRefresh = true;
                    this.activity.expressionWanted = false;
                    this.activity.expressionView.setVisibility(View.GONE);
                    this.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else if (this.activity.hasUnread && this.activity.addView.isShown()) {
                    this.activity.pendingRefresh = true;
                    this.activity.hasUnread = false;
                    this.activity.addView.setVisibility(View.GONE);
                    this.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                this.activity.autoScrollToBottom = true;

            } else {
                // While paused or fromChatId is set, transcript scrolling is left alone and paused
                // is cleared. This way a history load in ChatActivityScrollListener does not snap
                // the list back to the bottom.
                if (this.activity.paused == false && this.activity.fromChatId == false) {
                    this.activity.messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                } else {
                    this.activity.paused = false;
                }
                this.activity.keyboardShowing = false;
                if (this.activity.softInputRequested) {
                    this.activity.pendingRefresh = true;
                    this.activity.softInputRequested = false;
                    this.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                // A pending draft keeps setting pendingRefresh and the input mode on every pass
                // while the keyboard is hidden.
                if (this.activity.hasDraft) {
                    this.activity.pendingRefresh = true;
                    this.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }

        } else {
            this.activity.pendingRefresh = false;
        }

        if (this.activity.hasDraft) {
            // The keyboard for a draft opens only once retryCount reaches 3, so several layout
            // passes go by first. focusAtEnd then places the cursor after the draft text.
            if (this.activity.retryCount == 3) {
                this.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                this.activity.inputView.focusAtEnd();
                this.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                this.activity.hasDraft = false;
            } else {
                this.activity.retryCount++;
            }
        }

        if (this.activity.fromChatId) {
            // After requestCount reaches 2, the list moves to its first row and fromChatId is
            // cleared.
            if (this.activity.requestCount == 2) {
                this.activity.fromChatId = false;
                this.activity.messageList.setSelection(0);
            } else {
                this.activity.requestCount++;
            }
        }
    }

}
