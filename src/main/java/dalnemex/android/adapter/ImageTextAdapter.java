/*
 * Shows a list of menu entries, each as an icon and a label, with every icon forced to a square of
 * the size given at construction. Rows are inflated once and then recycled through a view holder
 * kept in the view's tag.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;

public class ImageTextAdapter extends BaseAdapter {

	private LinkedList items = new LinkedList();
	private Context context;
	private int imageSize;

	public ImageTextAdapter(Context context, LinkedList data, int imageSize) {
		this.context = context;
		// A null list leaves the adapter empty instead of failing.
		if (data != null)
			items.addAll(data);
		this.imageSize = imageSize;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ImageTextViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_item_image_text, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.text = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);

			// The cast expects the icon's parent in the row layout to be a RelativeLayout. The
			// size is set only at inflation, because recycled rows keep their layout params.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.image
					.getLayoutParams();
			params.width = imageSize;
			params.height = imageSize;

			viewHolder.image.setLayoutParams(params);
		} else {
			viewHolder = (ImageTextViewHolder) convertView.getTag();
		}

		// The entry's level value is used as the drawable resource id.
		viewHolder.image.setImageResource(((MenuEntry) items.get(position))
				.getLevel());
		viewHolder.text
				.setText(((MenuEntry) items.get(position)).getDescription());

		return convertView;
	}
}
