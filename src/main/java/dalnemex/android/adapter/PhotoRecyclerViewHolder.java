/*
 * Looks up the avatar, title and date views once when the RecyclerView creates a row, so
 * PhotoRecyclerAdapter.bindHolder only sets their contents.
 */
package dalnemex.android.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import dalnemex.android.R;
import dalnemex.android.component.CircleImageView;

class PhotoRecyclerViewHolder extends ViewHolder {
	CircleImageView avatarView;
	TextView nameView;
	TextView dateView;
	final PhotoRecyclerAdapter owner;

	public PhotoRecyclerViewHolder(PhotoRecyclerAdapter owner, View view) {
		super(view);
		this.owner = owner;
		this.avatarView = (CircleImageView) view.findViewById(R.id.photo_avatar);
		this.nameView = (TextView) view.findViewById(R.id.title);
		this.dateView = (TextView) view.findViewById(R.id.date);
	}
}
