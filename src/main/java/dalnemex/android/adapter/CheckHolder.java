/*
 * Plain holder for a checkbox row's views, used by MultiTypeAdapter and keeping a reference to it.
 */
package dalnemex.android.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CheckHolder {
	CheckBox checkBox;
	
	RelativeLayout container;
	
	TextView nameView,phoneView,statusView;
	
	CheckHolder(MultiTypeAdapter owner){
		super();
		this.owner=owner;
	}
	final MultiTypeAdapter owner;
}
