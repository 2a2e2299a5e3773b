/*
 * Image loading callback that shows a downloaded avatar in its ChatRecordView, then copies the
 * loader's cached file to a fixed target file so later renders can read the avatar from disk.
 */
package dalnemex.android.item;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;

import dalnemex.android.application.MyApplication;

import wv.common.helper.FileHelper;

class AvatarSaveListener extends SimpleImageLoadingListener {
	private final File target; 
	final ChatRecordView owner;
	/**
	 * @param target {@link File} to save this avatar to
	 */
	AvatarSaveListener(ChatRecordView chatRecordView, File target) {
		this.owner =  chatRecordView;
		this.target = target;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// The bitmap is shown before the copy, so the avatar appears even when no cached file is
		// found.
		owner.avatar.setImageBitmap(loadedImage);
		String tempCache = ((MyApplication) owner.context.getApplicationContext()).getTempCachePath();
		String fileName = new HashCodeFileNameGenerator().generate(imageUri); 
		File cache = new File(tempCache + "/" + fileName);
		// Without a cached file nothing is saved, and the next render requests the image again.
		if (cache.exists()) {
			try {
				FileHelper.copyFile(cache, target);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
