/*
 * Runnable that posts PIANO_KEY_PRESSED. It carries the key code fixed at construction and the
 * piano view's keyType read when it runs, so a key-type change made before it runs is reflected.
 */
package dalnemex.android.component;

import app.notify.NotificationCenter;

class PianoNotifyTask implements Runnable {
    final ChatMusicPianoView pianoView;
    private final int code;

    PianoNotifyTask(ChatMusicPianoView chatMusicPianoView, int i) {
        this.pianoView = chatMusicPianoView;
        this.code = i;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().postNotification(NotificationCenter.PIANO_KEY_PRESSED, Integer.valueOf(this.code), Integer.valueOf(this.pianoView.keyType));
    }
}
