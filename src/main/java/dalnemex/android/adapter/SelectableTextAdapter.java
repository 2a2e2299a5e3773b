/*
 * Drives a recycler list of menu-entry descriptions with single selection. The row at
 * selectedPosition, the first by default, gets the selected color and all others are transparent.
 * Each row gets a click listener tied to its position, but only while a callback is set.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;

public class SelectableTextAdapter extends
		RecyclerView.Adapter<TextViewHolder> {

	/**
	 * Holds the caller's list by reference; changes appear after the caller notifies.
	 */
	private ArrayList items;
	private Context context;

	int selectedPosition = 0;
	int selectedColor;
	OnTextItemClickListener listener;

	@Override
	public void onBindViewHolder(TextViewHolder holder, int position) {
		bindItemView(holder, position);
	}

	@Override
	public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public SelectableTextAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		selectedColor = context.getResources().getColor(
				R.color.grayLight_immobilization);
	}

	/**
	 * Resets the selection to the first row without redrawing.
	 */
	public void clearSelection() {
		selectedPosition = 0;
	}

	public void setOnItemClickListener(OnTextItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflated without attaching, so the recycler can add the view itself.
	 */
	public TextViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.layout_item_text, parent, false);
		TextViewHolder vh = new TextViewHolder(this, itemView);
		vh.container = itemView;
		vh.text = (TextView) itemView.findViewById(R.id.text);
		return vh;
	}

	public void bindItemView(TextViewHolder holder, int position) {
		holder.text.setText(((MenuEntry) items.get(position)).getDescription());

		// Every bind resets the color, because a recycled row may still carry an old highlight.
		if (position == selectedPosition) {
			holder.container.setBackgroundColor(selectedColor);
		} else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}

		// A new listener on each bind keeps the clicked position current.
		if (listener != null)
			holder.itemView.setOnClickListener(new TextItemClickListener(this,
					holder, position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
