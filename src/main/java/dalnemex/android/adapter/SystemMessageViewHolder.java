/*
 * Holds the container and text views of a system message row, on top of the views every chat row
 * shares.
 */
package dalnemex.android.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class SystemMessageViewHolder extends ChatViewHolder {

    LinearLayout container;

    TextView text;
    
    final ChatAdapter owner7;

    public SystemMessageViewHolder(ChatAdapter owner) {
        super(owner);
        this.owner7 = owner;
    }
}
