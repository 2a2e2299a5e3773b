/*
 * Drives a recycler grid of menu-entry images with single selection. selectedPosition marks the
 * highlighted cell and starts at the first one. Binding paints that cell in the selected color and
 * all others transparent. A per-cell click listener, attached only when a callback is set, moves
 * the highlight.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ft.bean.file.ImageBean;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageOptions;

public class SelectableImageAdapter extends
		RecyclerView.Adapter<ImageViewHolder> {

	/**
	 * Holds the caller's list itself, so outside changes appear once the caller notifies.
	 */
	private ArrayList items;
	private Context context;

	int selectedPosition = 0;
	int selectedColor;
	OnItemClickListener listener;

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		bindItemView(holder, position);
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public SelectableImageAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		selectedColor = context.getResources().getColor(R.color.grayLight);
	}

	/**
	 * Resets the selection to the first item without redrawing, so a notify call must follow
	 * before the cells update.
	 */
	public void clearSelection() {
		selectedPosition = 0;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflates against the parent without attaching, so the recycler can add the view itself and
	 * keep the parent's layout params.
	 */
	public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.layout_item_square_image, parent, false);
		ImageViewHolder vh = new ImageViewHolder(this, itemView);
		vh.container = itemView;
		vh.image = (ImageView) itemView.findViewById(R.id.image);
		return vh;
	}

	public void bindItemView(ImageViewHolder holder, int position) {
		// The entry's name is used as the image URI, loaded at middle size.
		ImageLoader.getInstance().displayImage(
				((MenuEntry) items.get(position)).getName(),
				holder.image,
				ImageOptions.getOptions().getDisplayOptions(),
				false,
				true,
				0,
				ImageBean.ImageType.MIDDLE,
				0);
		if (position == selectedPosition) {
			holder.container.setBackgroundColor(selectedColor);
		} else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}

		// The listener is rebuilt on every bind so that it carries the holder's current position.
		if (listener != null)
			holder.itemView.setOnClickListener(new ImageItemClickListener(this,
					holder, position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
