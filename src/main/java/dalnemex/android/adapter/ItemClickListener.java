/*
 * Row click handler for AvatarListAdapter that passes the row view and the bound position to the
 * adapter's clickListener, which it reads at click time.
 */
package dalnemex.android.adapter;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener{

	final AvatarListAdapter owner;
	private final AvatarHolder holder;
	private final int position;
	
	ItemClickListener(AvatarListAdapter owner, AvatarHolder holder, int position){
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		owner.clickListener.onItemClick(holder.itemView, position);
	}

}
