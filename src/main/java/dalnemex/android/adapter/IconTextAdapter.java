/*
 * Lists ListItem entries as an icon and a title, recycling rows through an IconTextHolder kept as
 * the view tag and hiding the divider under the last row.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.model.ListItem;

public class IconTextAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;

	public IconTextAdapter(Context c, ArrayList items) {
		this.items = items;
		context = c;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		IconTextHolder holder;
		// Every element must be a ListItem, or this cast fails.
		ListItem entry = (ListItem) items.get(position);

		if (v == null) {
			holder = new IconTextHolder(this);
			v = LayoutInflater.from(context).inflate(
					R.layout.iconlistrow, null);
			holder.icon = (ImageView) v.findViewById(R.id.imageView1);
			holder.title = (TextView) v.findViewById(R.id.list_item_text);
			holder.divider = v.findViewById(R.id.list_item_divider);
			v.setTag(holder);
		} else
			holder = (IconTextHolder) v.getTag();

		// -1 means the entry has no icon
		if (entry.getIconResId() != -1)
			holder.icon.setImageResource(entry.getIconResId());
		else
			holder.icon.setImageDrawable(null);
		holder.title.setText(entry.getTitle());
		// Both visibility states are set each time because recycled rows keep their last state;
		// only position items.size() - 1 hides its divider.
		if (position == items.size() - 1)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);
		return v;
	}
}
