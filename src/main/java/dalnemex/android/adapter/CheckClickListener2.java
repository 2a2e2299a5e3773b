/*
 * Click handler for a ContactSelectAdapter row's checkbox that toggles the item at the bound
 * position and asks for a list refresh.
 */
package dalnemex.android.adapter;

import android.view.View;

class CheckClickListener2 implements android.view.View.OnClickListener {

	final ContactSelectAdapter owner;
	private final int position;
	
	CheckClickListener2(ContactSelectAdapter owner, int position){
		super();
		this.owner=owner;
		this.position=position;
	}

	@Override
	public void onClick(View view) {
		owner.toggleItem(position, true);
	}
}
