/*
 * Plain holder for a detail row's subtitle, status, time and title texts, avatar and divider, used
 * by MultiTypeAdapter.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class DetailHolder {
	TextView subtitleView;
	TextView statusView,timeView,titleView;
	
	CircleImageView avatar;
	
	View divider;
	
	final MultiTypeAdapter owner;

	DetailHolder(MultiTypeAdapter owner){
		super();
		this.owner=owner;
	}
}
