/*
 * Receives the ActionItem whose delete button was clicked in a GalleryAdapter cell.
 */
package dalnemex.android.adapter;

import dalnemex.android.model.ActionItem;

public interface ItemClickCallback {
	public void onItemClick(ActionItem item);
}
