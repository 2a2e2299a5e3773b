/*
 * Image loader listener for a text-image chat row. It shows a placeholder drawable while loading
 * and then puts the loaded bitmap in the holder's photo view. It also copies the loader's
 * disk-cache file for that image to the target file.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import dalnemex.android.R;

import wv.common.helper.FileHelper;

class ImageSaveLoadingListener extends SimpleImageLoadingListener {

    final ChatAdapter owner;

    private final TextImageViewHolder holder;

    private final File targetFile;

    ImageSaveLoadingListener(ChatAdapter owner, TextImageViewHolder holder, File targetFile){
        super();
        this.owner = owner;
        this.holder = holder;
        this.targetFile = targetFile;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);

        holder.photo.setImageResource(R.drawable.def_chat_image);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        holder.photo.setImageBitmap(loadedImage);

        // The cache key is the SOURCE image type prefix followed by the URI. If no file is cached
        // under that key, nothing is copied.
        File cacheFile = ImageLoader.getInstance().getDiskCache().get(
                new StringBuilder()
                        .append(ImageType.SOURCE.type).append(imageUri)
                        .toString());
        if (cacheFile.exists()) {
            try {
                FileHelper.copyFile(cacheFile, targetFile);
            } catch (IOException e) {
                // A failed copy is only printed, and the bitmap already shown stays in place.
                e.printStackTrace();
            }
        }

    }
}
