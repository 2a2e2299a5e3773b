package dalnemex.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import dalnemex.android.item.PersonItemView;

/**
 * List adapter over PersonItemView rows. Each row builds its own view, and the last row hides its
 * divider.
 */
public class GroupAdapter extends BaseAdapter {

    private ArrayList items;

    public GroupAdapter(ArrayList items) {
        this.items = items;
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
        GroupItemHolder holder = new GroupItemHolder(this);
        holder.item = (PersonItemView) items.get(position);
        View view = holder.item.getView(position == items.size() - 1);
        view.setTag(holder);
        return view;
    }
}
