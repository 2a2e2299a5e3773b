/*
 * Runs the welcome screen's startup steps on the handler's thread from message codes. Codes 0 and
 * 2 start InitService with type 4. Code 2 first stores the activity's token, so a token that could
 * not be checked is still used. Code 1 moves on to the next screen, and code 3 sets up the server
 * addresses.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import dalnemex.android.activity2.AppInfo;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.service.InitService;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent intent = new Intent();
        String version;
        switch (msg.what) {
            case 0:
                intent.putExtra("type", 4);
                intent.setClass(this.activity, InitService.class);
                this.activity.startService(intent);
                break;
            case 1:
                // Reads the guide entry saved for the current version name; null means none is
                // stored, and navigateNext receives it with the message.
                version = this.activity.infoStore.getString("guide_" + AppInfo.versionName, null);
                this.activity.navigateNext(version, true, msg);
                break;
            case 2:
                // Stores the saved token before the service starts.
                FtCenterController.getInstance().setTokenBean(this.activity.token);
                intent.putExtra("type", 4);
                intent.setClass(this.activity, InitService.class);
                this.activity.startService(intent);
                break;
            case 3:
                this.activity.initServerAddresses();
                break;
        }
    }
}
