/*
 * Shows NamedCallback entries as single text rows, each displaying the entry's name; the given
 * list is copied at construction.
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
import dalnemex.android.model.NamedCallback;

public class SimpleTextAdapter extends BaseAdapter{
	private Context context;
	private ArrayList items = new ArrayList();

	public SimpleTextAdapter(Context context, ArrayList items){
		this.context = context;
		this.items.addAll(items);
	}

	/**
	 * Neither addItem nor clearItems refreshes, so the list view changes only after
	 * notifyDataSetChanged.
	 */
	public void addItem(NamedCallback item){
		items.add(item);
	}
	public void clearItems(){
		this.items.clear();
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
		TextView textview;
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.main_page_titlebar_menu_item, null);
			textview = (TextView) convertView.findViewById(R.id.mail_count);
			// The TextView itself is the tag, with no holder class, so a recycled row goes
			// straight to its text view.
			convertView.setTag(textview);
		}else{
			textview= (TextView) convertView.getTag();
		}
		// Constructor items are cast here, so an entry that is not a NamedCallback throws
		// ClassCastException.
		textview.setText(((NamedCallback)items.get(position)).getName());
		return convertView;
	}

}
