/*
 * Receives an emoji bitmap loaded for EmojiAdapter and shows its centered square in the target
 * view. It then copies the image loader's disk-cache file for that URI into the given local file,
 * so later binds find the emoji on disk.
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

class CroppedImageLoadingListener extends SimpleImageLoadingListener {
	final EmojiAdapter adapter;
    private final ImageView target;
    
    private final File cacheFile;

    CroppedImageLoadingListener(EmojiAdapter adapter, ImageView target,File cacheFile) {
    	this.adapter=adapter;
        this.target = target;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // crop the centered square
        Bitmap cropBitmap;
        // Example: a 300x200 image is wider, so x starts at (300-200)/2 = 50 and a 200x200 square
        // is cut; a 200x300 image uses y = 50 instead, and a square image takes the else branch
        // with offset 0.
        if(loadedImage.getWidth()>loadedImage.getHeight()){
        	cropBitmap=Bitmap.createBitmap(loadedImage, Math.abs(loadedImage.getWidth()-loadedImage.getHeight())/2, 0, loadedImage.getHeight(), loadedImage.getHeight());
        }else{
        	cropBitmap=Bitmap.createBitmap(loadedImage, 0, Math.abs(loadedImage.getWidth()-loadedImage.getHeight())/2,loadedImage.getWidth(),loadedImage.getWidth());
        }
        target.setImageBitmap(cropBitmap);
        // The cache entry is looked up under the MIDDLE type prefix followed by the URI; the copy
        // runs only if that entry exists, and an IOException is only printed.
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
