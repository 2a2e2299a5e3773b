/*
 * Opens the picture browser on a tapped history avatar. Each click rebuilds a list of media items,
 * one per adapter item, pairing the source photo path with the sample photo path. It passes that
 * list and the tapped position, so the browser opens on that picture.
 */
package dalnemex.android.adapter;

import android.content.Intent;
import android.view.View;

import ft.bean.file.ImageBean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.activity.BrowsePicActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.AvatarItem;
import dalnemex.android.model.MediaItem;

import wv.common.unit.HR;

class AvatarPicClickListener implements View.OnClickListener {

	final HistoryAvatarAdapter owner;
	private final int position;

	AvatarPicClickListener(HistoryAvatarAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent temp = new Intent(owner.context, BrowsePicActivity.class);
		List list = new LinkedList();
		for (int i = 0; i < this.owner.items.size(); i++) {
			AvatarItem item = (AvatarItem) owner.items.get(i);
			// A fresh rect is made for each item and handed to the sample-photo lookup below.
			HR imageRect = new HR();
			MediaItem photo = new MediaItem(FtCenterController
					.getInstance()
					.center
					.getFileCenter()
					.getPhotoFile(
							item.getId(),
							ImageBean.ImageType.SOURCE)
					.getAbsolutePath(),
					item.getId(),
					FtCenterController.getInstance().center.getFileCenter()
							.getSamplePhotoFile(item.getId(), imageRect)
							.getAbsolutePath(),
					-1);
			list.add(photo);
		}
		temp.putExtra("type", 0);
		// The LinkedList is passed as a Serializable extra, so every MediaItem in it must be
		// serializable as well.
		temp.putExtra("list", ((Serializable) list));
		temp.putExtra("position", this.position);
		owner.context.startActivity(temp);
	}
}
