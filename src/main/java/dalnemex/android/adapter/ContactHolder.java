/*
 * Plain holder for a contact row's avatar, name and count views, used by MultiTypeAdapter.
 */
package dalnemex.android.adapter;

import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class ContactHolder {
	CircleImageView avatar;
	
	TextView nameView;
	
	TextView countView;
	
	ContactHolder(MultiTypeAdapter owner){
		this.owner=owner;
	}

	final MultiTypeAdapter owner;
}
