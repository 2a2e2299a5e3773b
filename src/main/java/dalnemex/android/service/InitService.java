package dalnemex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.notify.NotificationCenter;

import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;

/**
 * Sets up the signed-in user's FtCenter (databases, listeners, sync) from the stored token, off
 * the main thread, then tells the screens on the main thread: TOKEN_READY (the center is ready),
 * and what the starting screen waits for, by the extra "type":
 * 0 password sign-in → LOGIN_RESULT(0); 1 reset password, 2 SMS sign-in, 3 registration →
 * SWITCH_PAGE(type); 4 start-up with a saved token → LOGIN_STATUS_CHANGED(4); -1 a session
 * restored in the background → nothing more.
 */
public class InitService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final int type = intent != null ? intent.getIntExtra("type", -1) : -1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                FtCenterController.getInstance().initCenter();
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        announce(type);
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    static void announce(int type) {
        NotificationCenter center = NotificationCenter.getInstance();
        center.postNotification(NotificationCenter.TOKEN_READY);
        switch (type) {
            case 0:
                center.postNotification(NotificationCenter.LOGIN_RESULT, 0);
                break;
            case 1:
            case 2:
            case 3:
                center.postNotification(NotificationCenter.SWITCH_PAGE, type);
                break;
            case 4:
                center.postNotification(NotificationCenter.LOGIN_STATUS_CHANGED, 4);
                break;
            default:
                break;
        }
    }
}
