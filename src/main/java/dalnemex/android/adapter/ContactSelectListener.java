/*
 * Callback interface that receives a FollowItem through onSelected.
 */
package dalnemex.android.adapter;

import dalnemex.android.model.FollowItem;

public interface ContactSelectListener {
	void onSelected(FollowItem contact);
}
