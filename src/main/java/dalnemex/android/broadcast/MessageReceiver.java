/*
 * Broadcast receiver that forwards each received Intent to one settable listener; a new listener
 * replaces the old one, and while none is set, broadcasts are dropped.
 */
package dalnemex.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver
{
    private MessageListener listener;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onMessage(intent);
        }
    }
}
