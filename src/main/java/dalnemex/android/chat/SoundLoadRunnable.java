/*
 * Loads every resourceIds sound into the controller's SoundPool on a background thread, storing
 * each sample id under its array index, where playSound and playCurrent look it up.
 */
package dalnemex.android.chat;

import dalnemex.android.application.MyApplication;

class SoundLoadRunnable implements Runnable {
    final ChatMusicController outer;
    SoundLoadRunnable(ChatMusicController outer) {
        this.outer=outer;
    }

    @Override
    public void run() {
        for (int i = 0; i< ChatMusicController.resourceIds.length; i++) {
            outer.soundIds.put(i, outer.soundPool.load(MyApplication.appContext, ChatMusicController.resourceIds[i], 1));//加载资源
        }
    }
}
