/*
 * Holds one PersonItemView row and the GroupAdapter that created it.
 */
package dalnemex.android.adapter;

import dalnemex.android.item.PersonItemView;

class GroupItemHolder {
	final GroupAdapter owner;
	GroupItemHolder(GroupAdapter owner){
		super();
		this.owner=owner;
	}
	PersonItemView item;

}
