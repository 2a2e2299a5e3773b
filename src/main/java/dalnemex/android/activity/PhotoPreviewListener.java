/*
 * Opens the group's head photo in the picture browser. It resolves the full-size SOURCE file and a
 * sample file for the contact's head photo through the file center, wraps both paths in one
 * MediaItem with default options, and sends that one-item list with type 0.
 */
package dalnemex.android.activity;

import android.content.Intent;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.component.ActionCallback;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.MediaItem;
import dalnemex.android.tool.ImageOptions;

import wv.common.unit.HR;

class PhotoPreviewListener implements ActionCallback{
	private final GroupChatSettingActivity activity;

	PhotoPreviewListener(GroupChatSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		File photoFile = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(activity.contact
				.getHeadPhoto(), ImageType.SOURCE);
		HR size = new HR();
		File thumbnailFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(activity
				.contact.getHeadPhoto(), size);
		Intent intent = new Intent(activity, BrowsePicActivity.class);
		MediaItem item = new MediaItem(photoFile.getAbsolutePath(), activity.contact.getHeadPhoto(),
				thumbnailFile.getAbsolutePath(), ImageOptions.DEFAULT);
		List<MediaItem> items = new LinkedList<MediaItem>();
		items.add(item);
		intent.putExtra("type", 0);
		// The cast is needed because putExtra takes a Serializable. LinkedList is Serializable, so
		// MediaItem must be too for the extra to be written.
		intent.putExtra("list", (Serializable) items);
		activity.startActivity(intent);
	}
}
