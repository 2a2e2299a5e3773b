/*
 * Lazily creates one shared instance and stores the application context of the first caller; later
 * calls ignore their argument.
 */
package dalnemex.android.broadcast;

import android.content.Context;

public class BroadcastManager {
    private static Context appContext;

    private static BroadcastManager instance;

    public BroadcastManager() {
    }

    public static BroadcastManager getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();

            instance = new BroadcastManager();
        }

        return instance;
    }
}
