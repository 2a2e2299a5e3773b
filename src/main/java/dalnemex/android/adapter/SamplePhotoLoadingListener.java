/*
 * Callback for an avatar load tied to a ChoiceAdapter row, drawing into the ChatViewHolder2 avatar
 * view. At start it shows the sample file if it exists. On completion it leaves the loaded bitmap
 * as displayed, without cropping, and copies the disk-cache entry keyed by the MIDDLE type prefix
 * and the URI into the full-size file.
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

class SamplePhotoLoadingListener extends SimpleImageLoadingListener {
    final ChoiceAdapter owner;
    private final File sampleFile;
    private final ChatViewHolder2 holder;
    private final File fullFile;

    SamplePhotoLoadingListener(ChoiceAdapter adapter, File sampleFile, ChatViewHolder2 holder, File fullFile) {
        this.owner = adapter;
        this.sampleFile = sampleFile;
        this.holder = holder;
        this.fullFile = fullFile;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        // Checked when loading starts rather than at construction, so a sample written in between
        // is still shown.
        if (sampleFile.exists()) {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(sampleFile.getAbsolutePath()), holder.avatarView, false, true, 0, ImageType.MIDDLE, 0);
        }
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        File diskFile = ImageLoader.getInstance().getDiskCache().get(ImageType.MIDDLE.type + imageUri);
        if (diskFile.exists()) {
            // The copy runs only when the cache holds the file; an IOException is printed and the
            // displayed image is unaffected.
            try {
                FileHelper.copyFile(diskFile, fullFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
