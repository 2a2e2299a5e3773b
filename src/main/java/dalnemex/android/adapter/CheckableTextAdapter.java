/*
 * Lists IndexedTitle entries by title, showing a check mark beside each row whose title equals the
 * selected text and hiding the divider under the last row. Rows are recycled through a
 * CheckableTextHolder stored as the view tag.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.model.IndexedTitle;

public class CheckableTextAdapter extends BaseAdapter {
	/**
	 * Elements must be IndexedTitle objects because getView casts each one; the initial empty list
	 * is replaced by the constructor.
	 */
	private ArrayList items = new ArrayList();
	private Context context;
	private String selectedText;

	public CheckableTextAdapter(Context c, ArrayList items,
			String selectedText) {
		context = c;
		this.items = items;
		this.selectedText = selectedText;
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
		CheckableTextHolder holder;
		if (v == null) {
			holder = new CheckableTextHolder(this);
			v = LayoutInflater.from(context).inflate(
					R.layout.checkable_list_item, null);
			holder.titleText = (TextView) v.findViewById(R.id.title);
			holder.checkMark = (TextView) v.findViewById(R.id.textView1);
			holder.divider = v.findViewById(R.id.list_item_divider);
			v.setTag(holder);
		} else
			holder = (CheckableTextHolder) v.getTag();
		// A null selectedText checks no row, and if several titles match, all of them are checked.
		// Both branches set visibility because a recycled row may carry the previous state.
		if (selectedText != null
				&& ((IndexedTitle) items.get(position)).getTitle().equals(
						selectedText)) {
			holder.checkMark.setVisibility(View.VISIBLE);
		}
		else {
			holder.checkMark.setVisibility(View.INVISIBLE);
		}
		holder.titleText.setText(((IndexedTitle) items.get(position))
				.getTitle());
		// With 3 items only position 2 loses its divider.
		if (position == items.size() - 1)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);
		return v;

	}
}
