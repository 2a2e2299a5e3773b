/*
 * Runs on the thread that created the dialog; for message 0 from PlayProgressTask it redraws the
 * edit view and refreshes the music view, and it ignores other codes.
 */
package dalnemex.android.dialog;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final ChatMusicDialog dialog;

    RefreshHandler(ChatMusicDialog d) {
        super();
        this.dialog = d;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            this.dialog.editView.invalidate();
            this.dialog.musicView.refresh();
        }
    }
}
