/*
 * Click handler for a ChoiceAdapter row. When a listener is set, it removes the item at the bound
 * position from the adapter's list and passes that item to the listener.
 */
package dalnemex.android.adapter;

import android.view.View;

import dalnemex.android.model.FollowItem;

class RemoveClickListener implements View.OnClickListener{

	final ChoiceAdapter owner;
	private final int position;
	
	RemoveClickListener(ChoiceAdapter owner, int position){
		super();
		this.owner=owner;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onSelected((FollowItem) owner.items.remove(position));
		}
	}}
