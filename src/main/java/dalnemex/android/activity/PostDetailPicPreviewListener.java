/*
 * Opens the picked reply picture in BrowsePicActivity for preview and expects a result under
 * PREVIEW_PICTURE.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.model.MediaItem;
import dalnemex.android.tool.RequestCodes;

class PostDetailPicPreviewListener implements OnClickListener {
	final PostDetailActivity activity;

	PostDetailPicPreviewListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Preview selected picture
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, BrowsePicActivity.class);
		// The pending image path fills both path arguments of a one-item MediaItem list.
		MediaItem item = new MediaItem(activity.pendingImagePath, 0L, activity.pendingImagePath, -1);
		List<MediaItem> list = new LinkedList<MediaItem>();

		list.add(item);
		// The cast selects the Serializable overload of putExtra; LinkedList is Serializable.
		intent.putExtra("list", (Serializable) list);
		intent.putExtra("type", 1);

		activity.startActivityForResult(intent, RequestCodes.PREVIEW_PICTURE);
	}
}
