package dalnemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of one SelectableTextAdapter row. container is the inflated root view.
 */
class TextViewHolder extends RecyclerView.ViewHolder {
	TextView text;
	View container;
	final SelectableTextAdapter owner;

	public TextViewHolder(SelectableTextAdapter owner, View itemView) {
		super(itemView);
		this.owner = owner;
	}
}
