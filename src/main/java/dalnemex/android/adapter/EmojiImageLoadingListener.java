/*
 * Receives an emoji bitmap fetched for EmojiPagerAdapter and shows it unchanged in the target
 * view. It then copies the image loader's disk-cache file for that URI into the local emoji file.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class EmojiImageLoadingListener extends SimpleImageLoadingListener {
	final EmojiPagerAdapter adapter;
    private final ImageView target;
    
    private final File cacheFile;

    EmojiImageLoadingListener(EmojiPagerAdapter adapter, ImageView target,File cacheFile) {
    	this.adapter=adapter;
        this.target = target;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        target.setImageBitmap(loadedImage);
        // The copy runs only if the cache entry under the MIDDLE prefix plus the URI exists; an
        // IOException is only printed, so the local file stays missing and the adapter fetches it
        // again.
        File file = ImageLoader.getInstance().getDiskCache().get(ImageType.MIDDLE.type+imageUri);
		if(file.exists()){
			try {
				FileHelper.copyFile(file, cacheFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
}
