/*
 * Opens the picture browser when an image in the post's multi-image grid is tapped. It rebuilds
 * the full list of grid images from the adapter, resolving each entry's source and sample files
 * through the file center. It passes that list plus the tapped position, so the browser starts at
 * that image.
 */
package dalnemex.android.item;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ft.bean.file.ImageBean;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.activity.BrowsePicActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuEntry;

import wv.common.unit.HR;

class GridImageClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PostHeaderView headerView;

	GridImageClickListener(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(headerView.activity, BrowsePicActivity.class);
		List<MediaItem> mediaItems = new LinkedList<MediaItem>();
		// Every adapter item is included, not just the tapped one; arg2, the tapped index, is sent
		// later as position.
		for (int i = 0; i < headerView.imageAdapter.getItems().size(); i++) {
			MenuEntry entry = (MenuEntry) headerView.imageAdapter.getItem(i);
			File imageSourceFile = FtCenterController.getInstance().center
					.getFileCenter()
					.getTribeImageFile(entry.getTitle(), ImageBean.ImageType.SOURCE);
			// A fresh HR is passed only because getSampleTribeImageFile takes one; its contents
			// are not read here.
			HR rect = new HR();
			File imageFile = FtCenterController.getInstance().center
					.getFileCenter()
					.getSampleTribeImageFile(entry.getTitle(), rect);
			// Each item carries the source file path, the entry's end-time value, the sample path
			// and -1. The end-time value is the same one loadImage3 hands the image loader when no
			// sample exists.
			mediaItems.add(new MediaItem(imageSourceFile.getAbsolutePath(), entry
					.getEndTime(), imageFile.getAbsolutePath(), -1));
		}
		// The list extra must be Serializable, which the LinkedList is.
		intent.putExtra("type", 0);
		intent.putExtra("list", (Serializable) mediaItems);
		intent.putExtra("position", arg2);
		headerView.activity.startActivity(intent);
	}
}
