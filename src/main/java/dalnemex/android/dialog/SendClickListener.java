/*
 * Send handler: stops the timer so elapsed is final, serialises the edit view's notes with
 * PlayRecord and posts them, together with elapsed, as one string on the music-send notification.
 */
package dalnemex.android.dialog;

import android.view.View;

import app.notify.NotificationCenter;

import dalnemex.android.model.PlayRecord;

import org.json.JSONException;

class SendClickListener implements View.OnClickListener {
    final ChatMusicDialog dialog;
    SendClickListener(ChatMusicDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.stopTimer();


        try {
            String musicText = PlayRecord.toJsonString(this.dialog.editView.getList());
            // Content is the JSON array, two dashes, then the elapsed ms, e.g. "[...]--3500".
            String content = musicText + "--" + dialog.elapsed;
            NotificationCenter.getInstance().postNotification(NotificationCenter.musicSendNotifyId, Integer.valueOf(7), content);
            this.dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
