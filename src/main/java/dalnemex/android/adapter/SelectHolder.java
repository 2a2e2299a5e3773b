/*
 * Plain holder for a ContactSelectAdapter row's section title, status, phone and name texts,
 * checkbox, container and divider.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectHolder {
	TextView sectionView, statusView, phoneView, nameView;
	CheckBox checkBox;

	RelativeLayout container;

	View divider;

	final ContactSelectAdapter owner;

	SelectHolder(ContactSelectAdapter owner) {
		super();
		this.owner = owner;
	}
}
