/*
 * Handler for the post detail screen that smoothly scrolls the list view to the activity's
 * scrollPosition on message code 4 and ignores other codes. It binds to the looper of the thread
 * that constructs it.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

class PostDetailScrollHandler extends Handler {
    final PostDetailActivity activity;

    PostDetailScrollHandler(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4:
                activity.listView.smoothScrollToPosition(activity.scrollPosition);
                break;
        }
    }
}
