/*
 * Caches the image, lock and frame views of one EmojiPagerAdapter cell for reuse.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;

class EmojiPagerViewHolder {
	
	ImageView icon;
	
	ImageView lockIcon;
	
	ImageView frameIcon;
	
	final EmojiPagerAdapter owner;
	
	EmojiPagerViewHolder(EmojiPagerAdapter owner){
		this.owner=owner;
	}

}
