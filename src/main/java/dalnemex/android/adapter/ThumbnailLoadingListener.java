/*
 * Image loader listener that shows a drawable while loading and then the loaded bitmap. It copies
 * the loader's cached file for that image to the target file.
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

import dalnemex.android.R;

import wv.common.helper.FileHelper;

class ThumbnailLoadingListener extends SimpleImageLoadingListener {

    final ChatAdapter owner;

    private final ImageView imageView;

    private final File targetFile;

    ThumbnailLoadingListener(ChatAdapter owner, ImageView imageView, File targetFile){
        super();
        this.owner = owner;
        this.imageView = imageView;
        this.targetFile = targetFile;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);

        // This drawable stays visible if loading never completes, since only onLoadingComplete
        // replaces it.
        imageView.setImageResource(R.drawable.zcq_img_failure);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        // 直接替换当前图片
        imageView.setImageBitmap(loadedImage);

        // The lookup key is the MIDDLE type prefix plus the URI. If no file is cached under it,
        // the copy is skipped.
        File cacheFile = ImageLoader.getInstance().getDiskCache().get(
                new StringBuilder().append(ImageType.MIDDLE.type)
                        .append(imageUri).toString());

        if (cacheFile.exists()) {

            try {
                FileHelper.copyFile(cacheFile, targetFile);
            } catch (IOException e) {
                // An IOException from the copy is printed and swallowed, so callers never see the
                // failure.
                e.printStackTrace();
            }

        }

    }
}
