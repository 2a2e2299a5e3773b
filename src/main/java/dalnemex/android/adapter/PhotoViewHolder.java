/*
 * Holds the photo view and container of a photo row, on top of the views every chat row shares.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoViewHolder extends ChatViewHolder {
    public ImageView photo;

    RelativeLayout container;

    final ChatAdapter owner4;

    public PhotoViewHolder(ChatAdapter owner) {
        super(owner);
        this.owner4 = owner;
    }
}
