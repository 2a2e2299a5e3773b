/*
 * Delete handler: stops the timer so elapsed is fixed, then resets the music and edit views
 * without closing the dialog.
 */
package dalnemex.android.dialog;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ChatMusicDialog dialog;
    DeleteClickListener(ChatMusicDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.stopTimer();
        this.dialog.reset();
    }
}
