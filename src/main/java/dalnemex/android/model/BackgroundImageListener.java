/*
 * Loading listener for the splash image. Once the image has loaded it copies the loader's cached
 * source file to the back_ target file that AppConfig supplies, then recycles the decoded bitmap,
 * because only the file on disk is kept.
 */
package dalnemex.android.model;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class BackgroundImageListener extends SimpleImageLoadingListener {
    final AppConfig owner;
    private final File bitmapFile;

    BackgroundImageListener(AppConfig owner, File imageFile) {
        this.owner = owner;
        this.bitmapFile = imageFile;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // The cache lookup key is the SOURCE image type's text followed by the URI.
        File file = ImageLoader.getInstance().getDiskCache()
                .get(ImageType.SOURCE + imageUri);
        // The copy happens only if the cache file exists; a failed copy is just printed.
        if (file.exists()) {
            try {
                FileHelper.copyFile(file, bitmapFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Errors from recycle are ignored.
        try {
            loadedImage.recycle();
        } catch (Exception e) {
        }
    }
}
