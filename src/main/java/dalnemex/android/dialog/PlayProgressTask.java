/*
 * Timer task that ChatMusicDialog runs every 20 ms: it ends the take once three minutes have
 * passed since startTime, and otherwise asks the dialog's handler to redraw.
 */
package dalnemex.android.dialog;

import ft.common.ALog;

import java.util.TimerTask;

class PlayProgressTask extends TimerTask {
    final ChatMusicDialog dialog;
    PlayProgressTask(ChatMusicDialog d) {
        this.dialog = d;
    }

    @Override
    public void run() {
        // Catching here keeps an exception from ending the Timer's thread.
        try {
            // stop recording after three minutes
            if(System.currentTimeMillis() - dialog.startTime >= 180000){
                dialog.stopTimer();
            }else{
                dialog.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            ALog.log("ChatMusicDialog", e.toString(), e);
        }
    }
}
