/*
 * Backs a grid or list of icon cells, each showing an IconItem's name and drawable in a square
 * icon view whose size is fixed at construction. Rows are recycled through an IconViewHolder kept
 * in the view's tag, so the view lookups and the size setup run only when a row is first inflated.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import dalnemex.android.R;
import dalnemex.android.model.IconItem;

public class IconListAdapter extends BaseAdapter {

    private List    items;
    private Context context;

    /**
     * Pixel edge of every icon, truncated when applied, so 72.8 becomes 72.
     */
    private double  iconSize;

    public IconListAdapter(Context context, List items, double iconSize) {
        this.items = items;
        this.context = context;
        this.iconSize = iconSize;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder;
        if (convertView == null) {
            holder = new IconViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.gv_iconitem, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageicon);

            // Only freshly inflated rows are sized; recycled rows keep the size they already have.
            ViewGroup.LayoutParams lp = holder.iconView.getLayoutParams();
            lp.width = (int) iconSize;
            lp.height = (int) iconSize;
            holder.iconView.setLayoutParams(lp);

            convertView.setTag(holder);

        } else {
            holder = (IconViewHolder) convertView.getTag();
        }

        // Every element must be an IconItem, or this cast throws ClassCastException.
        holder.nameText.setText(((IconItem) this.items.get(position)).getName());
        holder.iconView.setImageResource(((IconItem) this.items.get(position)).getIconResId());

        return convertView;
    }
}
