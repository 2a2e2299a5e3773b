/*
 * Holds the music view and container of a music message row, on top of the views every chat row
 * shares.
 */
package dalnemex.android.adapter;

import android.widget.RelativeLayout;

import dalnemex.android.component.ChatMusicShowView;

public class MusicViewHolder extends ChatViewHolder {

    public ChatMusicShowView musicView;
    
    final ChatAdapter owner6;
    
    RelativeLayout container;

    public MusicViewHolder(ChatAdapter owner) {
        super(owner);
        this.owner6=owner;
    }
}
