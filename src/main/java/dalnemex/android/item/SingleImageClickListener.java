/*
 * Opens the picture browser for a post's single image. It resolves the entry's source and sample
 * files the same way GridImageClickListener does, but sends a one-item list and no position extra.
 */
package dalnemex.android.item;

import android.content.Intent;
import android.view.View;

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

class SingleImageClickListener implements android.view.View.OnClickListener {
	final PostHeaderView headerView;

	SingleImageClickListener(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(headerView.activity, BrowsePicActivity.class);
		List<MediaItem> mediaItems = new LinkedList<MediaItem>();
		// imageList has at least one entry here, because getView shows this view only when the
		// list has exactly one.
		MenuEntry entry = (MenuEntry) headerView.imageList.get(0);
		File imageSourceFile = FtCenterController.getInstance().center
				.getFileCenter()
				.getTribeImageFile(entry.getTitle(), ImageBean.ImageType.SOURCE);
		// HR is passed only because getSampleTribeImageFile takes one; its contents are not read
		// here.
		HR rect = new HR();
		File imageFile = FtCenterController.getInstance().center
				.getFileCenter()
				.getSampleTribeImageFile(entry.getTitle(), rect);
		// The fields match the grid case: source path, end-time value, sample path and -1.
		mediaItems.add(new MediaItem(imageSourceFile.getAbsolutePath(), entry
				.getEndTime(), imageFile.getAbsolutePath(), -1));
		intent.putExtra("type", 0);
		intent.putExtra("list", (Serializable) mediaItems);
		headerView.activity.startActivity(intent);
	}
}
