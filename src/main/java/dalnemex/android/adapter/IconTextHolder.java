/*
 * Caches the icon, title and divider views of one IconTextAdapter row so recycled rows skip the
 * lookups.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class IconTextHolder {
	final IconTextAdapter adapter;
	ImageView icon;
	TextView title;
	View divider;

	IconTextHolder(IconTextAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
