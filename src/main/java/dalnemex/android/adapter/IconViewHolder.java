/*
 * Caches the name and icon views of one icon row, so IconListAdapter can rebind a recycled row
 * without looking them up again.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconViewHolder {
    final IconListAdapter adapter;
    TextView              nameText;

    ImageView             iconView;

    IconViewHolder(IconListAdapter adapter) {
        this.adapter = adapter;
    }
}
