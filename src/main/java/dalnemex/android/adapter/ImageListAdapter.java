/*
 * Binds MenuEntry objects to a RecyclerView as image rows, handing creation and binding to
 * createItemHolder and bindItemHolder. The list is held by reference, so later changes by the
 * caller affect the item count and binding.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;

public class ImageListAdapter extends RecyclerView.Adapter<ImageHolder>{
	private Context context;
	private ArrayList items;

	public ImageListAdapter(Context context, ArrayList items){
		this.context = context;
		this.items = items;
	}

	public ImageHolder createItemHolder(ViewGroup viewGroup, int viewType) {
		View item_view=LayoutInflater.from(context).inflate(R.layout.friend_list_item_image,viewGroup,false);
		ImageHolder holder = new ImageHolder(this, item_view);
		holder.imageView=(ImageView) item_view.findViewById(R.id.image);
		return holder;
	}

	public void bindItemHolder(ImageHolder holder, int position) {
		// getEndTime is cast to int and used as a drawable resource id, so it has to hold a valid
		// resource id.
		holder.imageView.setImageResource((int) ((MenuEntry) items.get(position)).getEndTime());
		// Each entry supplies its own click listener; a null listener clears any listener left on
		// a recycled view.
		holder.imageView.setOnClickListener(((MenuEntry) items.get(position)).getClickListener());
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(ImageHolder viewHolder, int position) {
		bindItemHolder(viewHolder, position);
	}

	@Override
	public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createItemHolder(viewGroup, viewType);
	}

}
