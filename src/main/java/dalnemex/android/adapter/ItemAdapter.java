/*
 * List adapter over FilterOptionView options whose rows are built by each option's own render(),
 * with an ItemHolder kept as each row's tag.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dalnemex.android.item.FilterOptionView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemAdapter extends BaseAdapter {
	private List items = new ArrayList();

	/**
	 * Copies the options into a private list and casts each one, so a non-FilterOptionView element
	 * throws ClassCastException here; later changes to the caller's list are not seen.
	 */
	public ItemAdapter(List storageOptions) {
		for (Iterator iter = storageOptions.iterator(); iter.hasNext();) {
			FilterOptionView option = (FilterOptionView) iter.next();
			items.add(option);
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;

		if (convertView == null) {
			holder = new ItemHolder(this);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		holder.item = (FilterOptionView) items.get(position);
		// The recycled view is not reused: render() supplies the row, and only the holder carries
		// over as its tag.
		convertView = holder.item.render();
		convertView.setTag(holder);

		return convertView;
	}
}
