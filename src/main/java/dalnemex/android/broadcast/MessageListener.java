/*
 * Callback that MessageReceiver invokes with each received broadcast Intent.
 */
package dalnemex.android.broadcast;

import android.content.Intent;

public interface MessageListener {
    void onMessage(Intent intent);
}
