/*
 * Holds the views of one voice-message row, adding the play icon, seek bar, title and unread dot
 * to the views every chat row shares.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class AudioViewHolder extends ChatViewHolder {

    public ImageView voiceIcon;

    public SeekBar seekBar;

    public TextView title;

    public ImageView unreadDot;
    
    final ChatAdapter owner2;

    RelativeLayout container;

    public AudioViewHolder(ChatAdapter owner) {
        super(owner);
        this.owner2 = owner;
    }
}
