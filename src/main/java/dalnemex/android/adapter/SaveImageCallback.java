/*
 * Saves the big picture at a position into the application's image directory under the same file
 * name, then asks the media scanner to index the copy and shows a toast. The source path comes
 * from the MediaItem's title; if that file does not exist, nothing is copied and no toast appears.
 */
package dalnemex.android.adapter;

import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.dialog.OnPrimaryOptionListener;
import dalnemex.android.model.MediaItem;
import dalnemex.android.tool.ToastHelper;

import wv.common.helper.FileHelper;

class SaveImageCallback implements OnPrimaryOptionListener {
	final BigPictureLongClickListener parent;
	private final int position;

	SaveImageCallback(BigPictureLongClickListener parent, int position) {
		super();
		this.parent = parent;
		this.position = position;
	}

	public void onSelect() {
		File file = new File(
				((MediaItem) parent.adapter.items.get(position)).getTitle());
		File dstFile = new File(
				((MyApplication) parent.adapter.context.getApplicationContext())
						.imageDir, file.getName());

		if (file.exists()) {
			// A missing target directory is recreated through initDirectories before copying.
			if (!dstFile.getParentFile().exists()) {
				((MyApplication) parent.adapter.context
						.getApplicationContext()).initDirectories();
			}
			try {
				FileHelper.copyFile(file, dstFile);
				// The connection is stored on the adapter before connect() because MediaScanClient
				// reads it from there in its callbacks.
				parent.adapter.scanner = new MediaScannerConnection(
						parent.adapter.context, new MediaScanClient(this, dstFile));
				parent.adapter.scanner.connect();
				ToastHelper toastHelper = new ToastHelper(parent.adapter.context,
						parent.adapter.context.getResources().getString(
								R.string.file_saved));
				toastHelper.show();
			} catch (IOException e) {
				e.printStackTrace();
                ToastHelper toastHelper = new ToastHelper(parent.adapter.context,
                		parent.adapter.context.getResources().getString(
                                R.string.file_failed));
                toastHelper.show();
			}
		}
	}
}
