/*
 * View references for one ChatDetailAdapter row, plus the object id of the entity it was last
 * bound to.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ChatDetailViewHolder {
	final ChatDetailAdapter owner;

	public long objectId;

	public ImageView avatarView;

	public ImageView selectedIcon;

	TextView nameView;

	public ChatDetailViewHolder(ChatDetailAdapter owner) {
		this.owner = owner;
	}
}
