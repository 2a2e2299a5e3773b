/*
 * Background task that maps each selected item's objectId to its photo file and passes the map to
 * the activity's sendPhotoHistory. Items with no path, or whose file does not exist, are skipped.
 */
package dalnemex.android.activity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import dalnemex.android.photopicker.PhotoItemView;
import dalnemex.android.photopicker.PhotoSelectView;

class GuideUploadRunnable implements Runnable{
	private final GuideUploadConfirmListener parent;
	private final PhotoSelectView model;

	GuideUploadRunnable(GuideUploadConfirmListener parent, PhotoSelectView model){
		this.parent = parent;
		this.model = model;
	}
	
	@Override
	public void run() {
		Map<Long, File> fileMap = new HashMap<Long, File>();
		for (PhotoItemView item : (LinkedList<PhotoItemView>) model.getItems()) {
			if (item.photoPath == null)
				continue;
			File file = new File(item.photoPath);
			if (file.exists()) {
				// Keys are objectIds, so two items with the same id keep only the later file. If
				// no file exists, an empty map is still sent.
				fileMap.put(item.objectId, file);
			}
		}
		parent.parent.activity.sendPhotoHistory(fileMap);
	}

}
