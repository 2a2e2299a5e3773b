/*
 * Backs a member list from a LinkedList of SelectableEntry. Each row shows the entry's name and a
 * count formatted from its getPosition value. It also shows a cover image that the image loader
 * fetches using the wrapped MenuEntry's end time and name. Views are inflated once per row and
 * reused through a MemberViewHolder tag.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ft.bean.file.ImageBean.ImageType;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.SelectableEntry;
import dalnemex.android.tool.ImageOptions;

public class MemberAdapter extends BaseAdapter {
	//适配器用数据源
	private LinkedList items = new LinkedList();
	private Context context;

	public  MemberAdapter(Context context,LinkedList items){
		this.context = context;
		// The constructor replaces the empty default with the caller's list itself. Changes made
		// through that list show after notifyDataSetChanged.
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// LinkedList.get walks the list from one end, so each lookup costs time in proportion to
		// the position. getView performs such a lookup three times per row.
		return items.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		if (convertView == null) {
			holder = new MemberViewHolder(this);
			convertView =  LayoutInflater.from(context).inflate(R.layout.item_member, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.member_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			holder.countView = ((TextView) convertView.findViewById(R.id.member_count));
			convertView.setTag(holder);
		}else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		holder.nameView.setText(((SelectableEntry) items.get(position)).getName());
		// The getPosition value fills the count placeholder of the contacts_friends_number string.
		holder.countView.setText(String.format(context.getResources().getString(R.string.contacts_friends_number), Integer.valueOf(((SelectableEntry) items.get(position)).getPosition())));
		MenuEntry menuEntry = (MenuEntry) ((SelectableEntry) items.get(position)).getItem();
		// The MenuEntry's end time is passed first and its name is passed as the image URI. Cover
		// options control the placeholder and caching.
		ImageLoader.getInstance().displayImage(menuEntry.getEndTime(), menuEntry.getName(), holder.avatarView, ImageOptions.getInstance().getCoverOptions(),false,true,0,ImageType.MIDDLE,0);

		return convertView;
	}


}
