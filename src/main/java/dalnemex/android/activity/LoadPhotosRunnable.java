/*
 * Scans the device's external image store for JPEG and PNG rows and fills the photo screen's
 * shared list and its folder map. It then sends what 0 to the main handler, which builds the grid;
 * the query and file checks are blocking work whose results reach the UI only through that
 * message.
 */
package dalnemex.android.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;

class LoadPhotosRunnable implements Runnable {
	final PhotoSelectActivity activity;

	LoadPhotosRunnable(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// The mime filter lists each type in both letter cases because values are matched exactly;
		// rows come back ordered by date_modified, but the lists are re-sorted below anyway.
		Cursor cursor = this.activity.getContentResolver().query(uri, null,
				"mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?",
				new String[] { "image/jpg", "image/jpeg", "image/png",
						"image/JPG", "image/JPEG", "image/PNG" },
				"date_modified");

		if (cursor != null) {
			while (cursor.moveToNext()) {
				MenuEntry menuEntry;
				// Each row's adds happen under the photoList lock that the album switch also
				// takes.
				synchronized (this.activity.photoList) {
					String filePath = cursor.getString(cursor
							.getColumnIndex("_data"));
					if (filePath == null) {
						continue;
					}

					File imgFile = new File(filePath);
					// Rows with no path, or whose file no longer exists, are skipped.
					if (!imgFile.exists()) {
						continue;
					}

					// photos are grouped by the name of their folder
					String folderName = imgFile.getParentFile().getName();
					String absoluteFile = ImageDownloader.Scheme.FILE
							.wrap(filePath);
					// Each entry stores its path wrapped as a file URI, and the file's
					// last-modified time becomes the sort key used by DateModifiedComparator.
					menuEntry = new MenuEntry(0L, absoluteFile);
					menuEntry.setSortOrder(imgFile.lastModified());
					this.activity.photoList.add(menuEntry);
					// A folder's list is created with its first photo. Every photo also joins the
					// list under the localized "all" label, which must already be in the map;
					// otherwise get returns null and the add throws.
					if (!this.activity.selectedMap.containsKey(folderName)) {
						ArrayList<MenuEntry> mediaItems = new ArrayList();
						mediaItems.add(menuEntry);

						this.activity.selectedMap.put(folderName, mediaItems);
					} else {
						((ArrayList<MenuEntry>) this.activity.selectedMap
								.get(folderName)).add(menuEntry);
					}
					((ArrayList<MenuEntry>) this.activity.selectedMap
							.get(this.activity.getResources().getString(
									R.string.common_all))).add(menuEntry);

					// Once there are two entries, the list and every folder list are re-sorted
					// after each row, so all lists stay newest first while loading goes on.
					if (this.activity.photoList.size() >= 2) {
						Collections.sort(this.activity.photoList,
								new DateModifiedComparator(this.activity));

						for (Map.Entry<String, ArrayList<MenuEntry>> entry : this.activity.selectedMap
								.entrySet()) {
							Collections.sort((List) entry.getValue(),
									new DateModifiedComparator(this.activity));
						}
					}
				}
			}
			// The done message is sent only when the query returned a cursor.
			this.activity.mainHandler.sendEmptyMessage(0);
			cursor.close();
		}
	}
}
