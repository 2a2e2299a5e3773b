/*
 * Close icon handler: stops the recording timer, then dismisses the dialog, which also unregisters
 * its notifications.
 */
package dalnemex.android.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ChatMusicDialog dialog;
    CloseClickListener(ChatMusicDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.stopTimer();
        this.dialog.dismiss();
    }
}
