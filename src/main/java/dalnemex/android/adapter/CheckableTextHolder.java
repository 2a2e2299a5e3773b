/*
 * Caches the title, check mark and divider views of one CheckableTextAdapter row so recycled rows
 * skip the lookups.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.TextView;

class CheckableTextHolder {
	final CheckableTextAdapter adapter;
	TextView titleText;
	TextView checkMark;
	View divider;

	CheckableTextHolder(CheckableTextAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
