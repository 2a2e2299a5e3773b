package dalnemex.android.chat;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;

/**
 * Voice input in the attach menu: usable once the app may record audio; start asks for that
 * permission from the top screen.
 */
class CallManager {

    private static final CallManager instance = new CallManager();

    static CallManager getInstance() {
        return instance;
    }

    boolean isActive() {
        return MyApplication.appContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the record permission; the answer comes to the top screen under requestCode. */
    void start(int requestCode) {
        Activity top = ActivityStack.getInstance().getTop();
        if (top != null) {
            top.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
        }
    }
}
