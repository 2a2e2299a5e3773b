/*
 * Adds a single photo view to the views every chat row shares.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;

public class TextImageViewHolder extends ChatViewHolder {

    public ImageView photo;
    final ChatAdapter owner3;

    public TextImageViewHolder(ChatAdapter owner) {
        super(owner);
        this.owner3 = owner;
    }
}
