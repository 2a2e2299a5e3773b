/*
 * Helpers that scale sizes from a 750x1334 reference layout to the device screen, pick a contact's
 * display name, map between integer codes and ImageBean.ImageType, and load an image into an
 * ImageView. The loader prefers a local cached file and otherwise does a remote load through
 * CropImageListener.
 */
package dalnemex.android.tool;

import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean;
import ft.core.entity.base.ContactEntity;

import java.io.File;

import dalnemex.android.device.DeviceInfo;
import wv.common.unit.HR;

public class ImageUtils {

    /**
     * Divides by 750.0 and truncates toward zero; on a 1080-wide screen 100 becomes 100*1080/750 =
     * 144.
     */
    public static int scaleWidth(int originWidth) {
        return (int) (originWidth * DeviceInfo.screenWidth / 750.0);
    }

    public static int scaleHeight(int originHeight) {
        return (int) (originHeight * DeviceInfo.screenHeight / 1334.0);
    }

    /**
     * Returns "" for a null contact, and the nickname when the first name is null or empty.
     */
    public static String getDisplayName(ContactEntity contact) {
        if (contact == null) {
            return "";
        } else {
            String displayName = contact.getPsName();
            if (displayName == null || displayName.isEmpty()) {
                return contact.getNickname();
            }
            return displayName;
        }
    }

    /**
     * Codes 0, 1 and 2 map to SMALL, MIDDLE and SOURCE; any other code falls back to SMALL.
     */
    public static ImageBean.ImageType imageTypeOf(int imageType) {
        ImageBean.ImageType type = ImageBean.ImageType.SMALL;
        switch (imageType) {
            case 0:
                type = ImageBean.ImageType.SMALL;
                break;
            case 1:
                type = ImageBean.ImageType.MIDDLE;
                break;
            case 2:
                type = ImageBean.ImageType.SOURCE;
                break;
        }
        return type;
    }

    /**
     * Reverse of imageTypeOf, except that every type other than SMALL or MIDDLE, including null,
     * maps to 2.
     */
    public static int imageTypeCode(ImageBean.ImageType imageType) {
        int type;
        if (imageType == ImageBean.ImageType.SMALL) {
            type = 0;
        } else if (imageType == ImageBean.ImageType.MIDDLE) {
            type = 1;
        } else {
            type = 2;
        }

        return type;
    }

    public static void loadImage4(long guid, HR imageRect, File imageFile, File cachedFile, ImageView imageView, String displayName, int placeholder, int cornerType) {

        // With guid 0 this placeholder request runs first, and an existing cached file is then
        // displayed on the same view afterwards.
        if (guid == 0) {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(placeholder)), new ImageViewAware(imageView), false, true, cornerType, ImageBean.ImageType.MIDDLE, 0);
        }

        // A SMALL request skips the cached file and goes on to the remote load if guid is
        // non-zero.
        if (cachedFile.exists() && imageRect.obj != ImageBean.ImageType.SMALL) {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(cachedFile.getAbsolutePath()), new ImageViewAware(imageView), false, true, cornerType, ImageBean.ImageType.MIDDLE, 0);
        } else if (guid != 0) {
            Log.e("loadImage", System.currentTimeMillis() + "");
            // The listener shows cachedFile while loading and copies the finished disk-cache file
            // to imageFile.
            ImageLoader.getInstance().loadImage(guid, ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(placeholder)), ImageOptions.getInstance().getDisplayOptions(), new CropImageListener(cachedFile, imageView, cornerType, placeholder, imageFile), false, false, cornerType, ImageBean.ImageType.MIDDLE, 0);
        }
    }
}
