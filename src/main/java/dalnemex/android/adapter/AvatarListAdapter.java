/*
 * Binds a list of MenuEntry objects to a RecyclerView with one avatar image per row.
 * onCreateViewHolder and onBindViewHolder hand off to createAvatarHolder and bindAvatarHolder.
 * Binding passes the entry's getEndTime and getName values to ImageLoader. When clickListener is
 * set, binding also attaches an ItemClickListener that reports the bound position.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import ft.bean.file.ImageBean.ImageType;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageOptions;

public class AvatarListAdapter extends RecyclerView.Adapter<AvatarHolder>{
	private Context context;
	/**
	 * Held by reference, so later changes the caller makes to this list show up in getItemCount
	 * and in binding.
	 */
	private ArrayList items;
	/**
	 * Read at bind time; if it is null then, the row gets no click handler until it is bound
	 * again.
	 */
	OnItemClickCallback clickListener;

	public AvatarListAdapter(Context context, ArrayList items){
		this.context = context;
		this.items = items;
	}

	public ArrayList getItems(){
		return this.items;
	}

	public AvatarHolder createAvatarHolder(ViewGroup viewGroup, int viewType) {
		View item_view=LayoutInflater.from(context).inflate(R.layout.activity_list_item,viewGroup,false);
		AvatarHolder holder = new AvatarHolder(this, item_view);
		holder.avatar = (CircleImageView) item_view.findViewById(R.id.item_avatar);
		return holder;
	}

	public void bindAvatarHolder(AvatarHolder holder, int position) {
		// Items are cast to MenuEntry, so a list holding any other type throws ClassCastException
		// here.
		ImageLoader.getInstance().displayImage(((MenuEntry) items.get(position)).getEndTime(), ((MenuEntry) items.get(position)).getName(), 
				holder.avatar, ImageOptions.getInstance().getDefaultOptions(), true, false, 0, ImageType.SMALL,0);
		
		if(clickListener != null){
			holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
		}
	}
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(AvatarHolder viewHolder, int position) {
		bindAvatarHolder(viewHolder, position);
	}

	@Override
	public AvatarHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createAvatarHolder(viewGroup, viewType);
	}

}
