/*
 * Lists Baidu map points of interest, with each row showing a place name and its address. The list
 * can be cleared and extended, but neither call notifies the view, so the caller must trigger a
 * redraw.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;

public class PoiAdapter extends BaseAdapter {

	private LinkedList items = new LinkedList();
	private Context context;

	public PoiAdapter(Context context, List poiInfos) {
		this.context = context;
		// LinkedList.addAll throws on a null list, so callers must pass an empty list instead.
		items.addAll(poiInfos);
	}

	public void clear() {
		items.clear();
	}

	public void addItems(List poiInfo) {
		items.addAll(poiInfo);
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
		// Reuses the notice row holder and the activity row layout for each place.
		NoticeViewHolder noticeViewHolder;
		if (convertView == null) {
			noticeViewHolder = new NoticeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_item_activity, null);
			noticeViewHolder.nameView = ((TextView) convertView
					.findViewById(R.id.title));
			noticeViewHolder.avatarView = ((ImageView) convertView
					.findViewById(R.id.icon));
			noticeViewHolder.dateView = ((TextView) convertView
					.findViewById(R.id.name));
			convertView.setTag(noticeViewHolder);
		} else {
			noticeViewHolder = (NoticeViewHolder) convertView.getTag();
		}

		// The place name goes into the view with id name, and the address goes into the one with
		// id title.
		noticeViewHolder.dateView.setText(((PoiInfo) items.get(position)).name);
		noticeViewHolder.nameView.setText(((PoiInfo) items.get(position)).address);
		return convertView;
	}

}
