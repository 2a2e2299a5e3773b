/*
 * Click handler for a ContactSelectAdapter row container that toggles the item at the bound
 * position without the extra refresh request.
 */
package dalnemex.android.adapter;

import android.view.View;

class UncheckClickListener implements android.view.View.OnClickListener {

	final ContactSelectAdapter owner;
	private final int position;
	
	UncheckClickListener(ContactSelectAdapter owner, int position){
		super();
		this.owner=owner;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		owner.toggleItem(position, false);
	}
}
