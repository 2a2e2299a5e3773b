/*
 * Background body of AppConfig.fetchConfig. It requests the config with the app version as a query
 * parameter; on status 200 it parses the response and applies the splash background using the
 * private configure preferences. Any other status clears the application's running flag. Message 3
 * is sent to the loader's handler in both cases, so the waiting screen learns that the fetch
 * ended.
 */
package dalnemex.android.model;

import android.content.Context;
import android.os.Handler;

import dalnemex.android.activity2.AppInfo;
import dalnemex.android.application.MyApplication;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.tool.HttpRequest;

class ConfigFetchTask implements Runnable {
    final AppConfig owner;
    private final Handler handler;

    ConfigFetchTask(AppConfig owner, final Handler loadHandler) {
        this.owner = owner;
        this.handler = loadHandler;
    }

    @Override
    public void run() {

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.execute(ServerAddresses.configAddress + "/config?version=" + AppInfo.versionName);
        if (httpRequest.getStatusCode() == 200) {
            String result = httpRequest.getResponse();
            owner.parseConfig(result);
            SharedPrefs prefs = PrefsCache.getInstance()
                    .getPrefs("configure", Context.MODE_PRIVATE,
                            owner.context);
            owner.applyBackground(prefs);

        } else {

            ((MyApplication) owner.context.getApplicationContext()).setRunning(false);

        }
        handler.sendEmptyMessage(3);

    }
}
