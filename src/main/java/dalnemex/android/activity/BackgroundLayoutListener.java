/*
 * Runs after the tribe header is laid out. It starts loading the background image, sizes the
 * background view to the header's measured size, then unregisters itself so this happens once.
 */
package dalnemex.android.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import ft.bean.file.ImageBean;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ImageOptions;

import java.io.File;

class BackgroundLayoutListener implements OnGlobalLayoutListener {
	final PersonTribeActivity activity;

	BackgroundLayoutListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// The local file is found from the tribe id and the background URL. If it exists, the
		// picture is loaded from disk; otherwise it comes from the URL with the default drawable
		// as placeholder, and BackgroundDownloadCallback saves the download to this file.
		File backgroundFile = FtCenterController.getInstance().center.getFileCenter().getBackgroundFile(this.activity.contact.getObjectId(), this.activity.tribe.getTribeBackground());
		if (backgroundFile.exists()) {
			ImageLoader.getInstance().loadImage(Scheme.FILE.wrap(backgroundFile.getPath()), new BackgroundLoadCallback(this), false, true, 2, ImageBean.ImageType.MIDDLE, 0);
		} else {
			ImageLoader.getInstance().loadImage(this.activity.tribe.getTribeBackground(), Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.defaultImageRes)), ImageOptions.getInstance().getDisplayOptions(), new BackgroundDownloadCallback(this, backgroundFile), false, false, 2, ImageBean.ImageType.SOURCE, 0);
		}

		// Done inside a layout callback because the header has no width or height before its first
		// layout; the background view copies that size and is then made visible.
		LayoutParams params = this.activity.headerBackground.getLayoutParams();
		params.width = this.activity.headerLayout.getWidth();
		params.height = this.activity.headerLayout.getHeight();
		this.activity.headerBackground.setLayoutParams(params);
		this.activity.headerBackground.setVisibility(View.VISIBLE);
		// Removing the listener keeps later layout passes from loading the image again; the
		// removal method was renamed at API 16, so older platforms use the old name.
		if (Build.VERSION.SDK_INT >= 16)
			this.activity.headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		else
			this.activity.headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
