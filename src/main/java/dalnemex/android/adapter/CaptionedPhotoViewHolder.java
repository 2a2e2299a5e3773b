/*
 * Holds the photo, caption text and container of a captioned photo row, on top of the views every
 * chat row shares.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CaptionedPhotoViewHolder extends ChatViewHolder {
    ImageView photo;

    TextView caption;

    RelativeLayout container;

    final ChatAdapter owner5;

    public CaptionedPhotoViewHolder(ChatAdapter owner) {
        super(owner);
        this.owner5 = owner;
    }
}
