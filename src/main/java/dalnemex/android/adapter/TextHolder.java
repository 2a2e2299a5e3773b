/*
 * Holds a text row's name and detail views for MultiTypeAdapter.
 */
package dalnemex.android.adapter;

import android.widget.TextView;

class TextHolder {
	TextView detailView;
	
	TextView nameView;
	
	TextHolder(MultiTypeAdapter owner){
		super();
		this.owner=owner;
	}
	final MultiTypeAdapter owner;
}
