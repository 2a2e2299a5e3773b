/*
 * Watches each global layout of the post screen and infers whether the soft keyboard is up from
 * how much of the root view the visible window frame leaves uncovered. It reads and writes
 * PostActivity fields directly. keyboardShown skips one pass, isSending and the expression panel
 * decide when that panel is hidden, and imageLimitReached and the recycler view's visibility
 * follow the keyboard state.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostActivity activity;

    KeyboardVisibilityListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // keyboardShown is set when the panel is hidden below; it makes the next pass skip
        // detection once and clear the flag.
        if (!activity.keyboardShown) {
            activity.rootView.getWindowVisibleDisplayFrame(activity.windowRect);
            int screenHeight = activity.rootView.getRootView().getHeight();
            int heightDifference = screenHeight - activity.contentLayout.getBottom();
            // E.g. a 1920 px root and a frame from 0 to 1000 give 920, which is above 1920 / 4 =
            // 480, so the keyboard counts as visible.
            int keyboardHeight = screenHeight - (activity.windowRect.bottom - activity.windowRect.top);
            boolean keyboardVisible = (keyboardHeight > screenHeight
                    / 4);
            if (keyboardVisible) {//键盘可见
                activity.imageLimitReached = true;
                activity.recyclerView.setVisibility(View.VISIBLE);
                // A touch on an edit field sets isSending while the expression panel is open; here
                // that panel is hidden as the keyboard appears.
                if (activity.isSending && activity.expressionView.isShown()) {
                    activity.keyboardShown = true;
                    activity.isSending = false;
                    activity.expressionView.setVisibility(View.GONE);
                }
                activity.addKeyboardListener();
            } else {//键盘不可见
                activity.imageLimitReached = false;
                // Set only when it changes: setting it lays the window out again, which calls this
                // listener again.
                if (activity.window.getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                if (!activity.expressionView.isShown())
                    activity.recyclerView.setVisibility(View.GONE);
                // A stored keyboard height of zero leaves the editor as it is; otherwise the
                // editor is resized only when its height differs.
                if (activity.keyboardHeight != 0) {
                    if (activity.contentEdit.getHeight() != activity.keyboardHeight) {
                        ViewGroup.LayoutParams params = activity.contentEdit.getLayoutParams();
                        params.height = activity.keyboardHeight;
                        activity.contentEdit.setLayoutParams(params);
                    }
                }
            }
        } else {
            activity.keyboardShown = false;
        }
    }
}
