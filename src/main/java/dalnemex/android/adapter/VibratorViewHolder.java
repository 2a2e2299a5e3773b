/*
 * Holds the icon, container and ChatVibratorView of a vibration message row, on top of the views
 * every chat row shares.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import dalnemex.android.component.ChatVibratorView;

public class VibratorViewHolder extends ChatViewHolder {
    public ImageView icon;

    RelativeLayout container;

    public ChatVibratorView vibratorView;
    
    final ChatAdapter owner8;

    public VibratorViewHolder(ChatAdapter owner) {
        super(owner);
        this.owner8 = owner;
    }
}
