/*
 * Holds the name text, secondary text and circular avatar views of one contact row for a
 * ContactListAdapter.
 */
package dalnemex.android.adapter;

import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class ContactHolder2 {
	final ContactListAdapter adapter;
	TextView nameText;
	TextView subText;
	CircleImageView avatar;

	ContactHolder2(ContactListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
