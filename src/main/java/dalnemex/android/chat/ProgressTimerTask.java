/*
 * Runs on the Timer thread that startTimer schedules every 400 ms, checking the time elapsed since
 * startTime against maxDuration; while time remains it posts the elapsed value, and once it is
 * reached it stops the timer, sets state 0 and posts the final state, each through the main
 * handler.
 */
package dalnemex.android.chat;

import ft.common.ALog;

import java.util.TimerTask;

import dalnemex.android.application.MyApplication;

class ProgressTimerTask extends TimerTask {
    final ChatMusicController outer;
    ProgressTimerTask(ChatMusicController outer) {
        this.outer=outer;
    }

    @Override
    public void run() {
        try {
            long elapsed = outer.getElapsed();
            // E.g. maxDuration 3000 ends playback on the first tick whose elapsed time is at least
            // 3000 ms.
            if (elapsed >= outer.maxDuration) {
                outer.stopTimer();
                outer.state = 0;//播放完毕
                MyApplication.getMainHandler().post(new ProgressFinishRunnable(this));
            } else {
                MyApplication.getMainHandler().post(new ProgressUpdateRunnable(this, elapsed));
            }
        } catch (Exception e) {
            ALog.log("ChatMusicController", e.toString(), e);
        }
    }
}
