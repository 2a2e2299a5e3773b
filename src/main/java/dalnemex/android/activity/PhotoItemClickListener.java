/*
 * Decides what tapping a grid photo does from the picker's mode flags, checked in order:
 * expression preview, direct send, browsing, then crop. Each branch reads the tapped entry from
 * the shared photo list by position, so the position must match that list's current order.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.adapter.OnItemClickListener2;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.RequestCodes;

class PhotoItemClickListener implements OnItemClickListener2 {
	final PhotoLoadHandler parent;

	PhotoItemClickListener(PhotoLoadHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(View v, int position) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		if (this.parent.activity.expression) {
			intent.setClass(this.parent.activity, ShowExpressionActivity.class);
			bundle.putString("img", ((MenuEntry) this.parent.activity.photoList.get(position)).getName().replace("file://", ""));
			intent.putExtras(bundle);
			this.parent.activity.startActivityForResult(intent, RequestCodes.SHOW_EXPRESSION);
		} else if (this.parent.activity.isSend) {
			bundle.putString("img", ((MenuEntry) this.parent.activity.photoList.get(position)).getName().replace("file://", ""));
			intent.putExtras(bundle);
			this.parent.activity.setResult(-1, intent);
			ActivityStack.getInstance().finishTop();
		} else if (!this.parent.activity.needCut) {
			intent.setClass(this.parent.activity, BrowsePicActivity.class);
			int selectedCount = 0;
			List<MediaItem> list = new LinkedList();
			for (MenuEntry menuEntry : this.parent.activity.photoList) {
				MediaItem item = new MediaItem(Scheme.FILE.crop(menuEntry.getName()), 0L, Scheme.FILE.crop(menuEntry.getName()), -1);
				if (menuEntry.isEnabled()) {
					item.setSelected(true);
					selectedCount++;
				}
				list.add(item);
			}

			intent.putExtra("allCount", this.parent.activity.maxCount);
			intent.putExtra("currentCount", selectedCount);
			intent.putExtra("type", 2);
			intent.putExtra("list", (Serializable) list);
			intent.putExtra("position", position);
			this.parent.activity.startActivityForResult(intent, RequestCodes.BROWSE_PICTURE);
		} else {
			// Crop mode sends the path and the size limit to PhotoCutActivity under CUT_PHOTO.
			intent.setClass(this.parent.activity, PhotoCutActivity.class);
			bundle.putString("img", ((MenuEntry) this.parent.activity.photoList.get(position)).getName().replace("file://", ""));
			bundle.putFloat("size", this.parent.activity.sizeLimit);
			intent.putExtras(bundle);
			this.parent.activity.startActivityForResult(intent, RequestCodes.CUT_PHOTO);
		}
	}
}
