/*
 * Caches the title, icon, badge and container views of one EmojiGridAdapter cell so recycled views
 * skip findViewById.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class EmojiGridViewHolder {
	
	ImageView badgeView;
	
	TextView nameText;
	
	RelativeLayout container;
	
	ImageView iconView;
	
	final EmojiGridAdapter adapter;
	
	EmojiGridViewHolder(EmojiGridAdapter adapter){
		this.adapter = adapter;
	}
	
	

}
