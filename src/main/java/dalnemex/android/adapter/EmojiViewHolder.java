/*
 * Caches the icon and sized container of one EmojiAdapter cell so recycled views skip the lookups.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class EmojiViewHolder {
	
	ImageView icon;
	
	RelativeLayout container;
	
	final EmojiAdapter adapter;
	
	EmojiViewHolder(EmojiAdapter adapter){
		this.adapter=adapter;
	}

}
