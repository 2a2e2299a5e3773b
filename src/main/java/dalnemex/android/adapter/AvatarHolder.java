/*
 * RecyclerView view holder for one avatar row, keeping the row's CircleImageView and the
 * AvatarListAdapter that created it.
 */
package dalnemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import dalnemex.android.component.CircleImageView;

class AvatarHolder extends RecyclerView.ViewHolder{
	CircleImageView avatar;


	public AvatarHolder(AvatarListAdapter owner, View view){
		super(view);
		this.owner=owner;
	}

	final AvatarListAdapter owner;
}
