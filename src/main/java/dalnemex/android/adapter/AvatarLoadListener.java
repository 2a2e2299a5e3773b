/*
 * Handles the image loader's callbacks for one conversation avatar load. When loading starts, it
 * shows the local sample photo if that file exists. When loading completes, it crops the bitmap to
 * a centered square and puts it on the holder's avatar view. It then copies the loader's
 * disk-cache file into the photo file. ConversationAdapter.bindAvatar creates it only when the
 * sample file did not exist at bind time.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class AvatarLoadListener extends SimpleImageLoadingListener {
	private final ConversationViewHolder holder;
	private final File samplePhotoFile;
	private final File photoFile;
	final ConversationAdapter owner;

	AvatarLoadListener(ConversationAdapter owner, File samplePhotoFile, ConversationViewHolder holder, File photoFile) {
		super();
		this.owner = owner;
		this.samplePhotoFile = samplePhotoFile;
		this.holder = holder;
		this.photoFile = photoFile;
	}

	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// The sample file is checked again here because it may exist by the time loading starts.
		// When it is absent, nothing is displayed at this step.
		if (this.samplePhotoFile.exists()) {
			ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(this.samplePhotoFile.getAbsolutePath()),
					this.holder.avatarView, false, true, 0, ImageType.MIDDLE, 0);
		}

	}

	/**
	 * Only delegates to the parent listener, so a failed load leaves the avatar view as it was.
	 */
	public void onLoadingFailed(String avatarId, View view, FailReason failReason) {
		super.onLoadingFailed(avatarId, view, failReason);
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		super.onLoadingComplete(imageUri, view, bitmap);
		// crop to a centered square
		Bitmap desBitmap;
		// The longer side is trimmed equally from both ends. For example, a 200x120 bitmap gets x
		// offset (200-120)/2 = 40 and a 120x120 square. A square bitmap takes the else branch with
		// offset 0 and is kept whole.
		if (bitmap.getWidth() > bitmap.getHeight()) {
			desBitmap = Bitmap.createBitmap(bitmap, Math.abs(bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(),
					bitmap.getHeight());
		} else {
			desBitmap = Bitmap.createBitmap(bitmap, 0, Math.abs(bitmap.getWidth() - bitmap.getHeight()) / 2, bitmap.getWidth(),
					bitmap.getWidth());
		}

		this.holder.avatarView.setImageBitmap(desBitmap);
		// The disk-cache key is the MIDDLE type string prefixed to the URI. A failed copy is only
		// printed, and the cropped avatar stays on screen.
		File tempFile = ImageLoader.getInstance().getDiskCache().get(ImageType.MIDDLE.type + imageUri);
		if (tempFile.exists()) {
			try {
				FileHelper.copyFile(tempFile, photoFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
