/*
 * Starts playback for ChatMusicController when message 0 arrives: it moves state from 1 to 2,
 * posts the first PlayStepRunnable at once, records the start time and starts the progress timer.
 */
package dalnemex.android.chat;

import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler {//播放句柄
    final ChatMusicController outer;
    PlayHandler(ChatMusicController outer) {//播放处理器
        this.outer=outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {//消息类型
            case 0:
                // A message that arrives after stop has reset state to 0, or while already
                // playing, does nothing.
                if (outer.state == 1 ) {//准备播放
                    outer.state = 2;//正在播放
                    outer.handler.postDelayed(outer.playTask, 0);
                    outer.startTime = System.currentTimeMillis();
                    outer.startTimer();//开启定时器
                }
                break;
            default:
                break;
        }
    }
}
