/*
 * Belongs to ContactListAdapter and draws into ContactHolder2's avatar view. It receives the
 * sample and full-size files at construction, so every callback targets the same row and photo.
 * The loader calls onLoadingStarted first and onLoadingComplete once the bitmap is ready;
 * onLoadingFailed only delegates to the base class.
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

/**
 * Loader callback for a ContactListAdapter row: shows the local sample while loading, crops the
 * result to a square and copies the cached file.
 */
class ContactAvatarLoadingListener extends SimpleImageLoadingListener {
    final ContactListAdapter owner;
    private final File sampleFile;
    private final ContactHolder2 holder;
    private final File fullFile;

    ContactAvatarLoadingListener(ContactListAdapter adapter, File sampleFile, ContactHolder2 holder, File fullFile) {
        this.owner = adapter;
        this.sampleFile = sampleFile;
        this.holder = holder;
        this.fullFile = fullFile;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        // The existence check runs again when loading starts, so a sample file present by then is
        // shown until the bitmap arrives.
        if (sampleFile.exists()) {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(sampleFile.getAbsolutePath()), holder.avatar, false, true, 0, ImageType.MIDDLE, 0);
        }
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // Crop to a centred square
        Bitmap headPhoto = null;
        // 1000x600 gives x=(1000-600)/2=200 and a 600x600 crop, and 600x1000 gives y=200. Equal
        // sides take the else branch with offset 0 and keep the whole image.
        if(loadedImage.getWidth()>loadedImage.getHeight()){
            headPhoto = Bitmap.createBitmap(loadedImage,Math.abs(loadedImage.getWidth()-loadedImage.getHeight())/2,0,loadedImage.getHeight(),loadedImage.getHeight());
        }else{
            headPhoto = Bitmap.createBitmap(loadedImage,0,Math.abs(loadedImage.getWidth()-loadedImage.getHeight())/2,loadedImage.getWidth(),loadedImage.getWidth());
        }
        holder.avatar.setImageBitmap(headPhoto);
        // The cache entry is looked up with the MIDDLE type prefixed to the URI and copied to
        // fullFile only when present. A failed copy is printed, and the avatar keeps the cropped
        // image.
        File diskFile = ImageLoader.getInstance().getDiskCache().get(ImageType.MIDDLE.type + imageUri);
        if (diskFile.exists()) {
            try {
                FileHelper.copyFile(diskFile, fullFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
