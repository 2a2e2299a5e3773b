/*
 * ViewPager adapter that shows one page per ChatRecord, each with a large circular avatar, a
 * thumbnail, a name line and a photo-pick button. The record's timestamp keys the main avatar and
 * its duration value keys the thumbnail. Both images are resolved through the FtCenterController
 * file center. A sample file that exists on disk is displayed directly. Otherwise an ImageLoader
 * request is started with a listener that is handed the sample and source files. setPhotoList,
 * setExtraMap and setPosition only store their arguments.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.ChatRecord;
import dalnemex.android.tool.ImageOptions;

import wv.common.unit.HR;

public class AvaterAdapter extends PagerAdapter {

    /**
     * The constructor always replaces this empty list with the caller's list by reference, so
     * getCount follows changes the caller makes to it.
     */
    ArrayList<ChatRecord> avatars = new ArrayList<ChatRecord>();
    List photoList;
    /**
     * Starts at 1 and is only changed by setPosition; instantiateItem's own position parameter
     * shadows this field.
     */
    int position = 1;
    Map extraMap;
    Context context;
    private DisplayImageOptions displayOptions;

    public AvaterAdapter(Context context, ArrayList<ChatRecord> avatars) {
        this.context = context;
        this.avatars = avatars;
        // displayOptions is always null here because nothing assigns it before the constructor, so
        // the shared display options are always fetched.
        if (displayOptions == null) {
            displayOptions = ImageOptions.getInstance().getDisplayOptions();
        }
    }

    public void setPhotoList(List photoList) {
        this.photoList = photoList;
    }

    public void setExtraMap(Map extraMap) {
        this.extraMap = extraMap;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return avatars.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is keyed by its inflated view, which instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the view is attached to the pager further down.
        View view = LayoutInflater.from(context).inflate(R.layout.page_avaters_item, null);

        CircleImageView avaterImage = (CircleImageView) view.findViewById(R.id.avater_image);
        Button selectPhoto = (Button) view.findViewById(R.id.select_photo);
        TextView avater_name = (TextView) view.findViewById(R.id.page_avater_name);
        CircleImageView thumbImage = (CircleImageView) view.findViewById(R.id.thumb_image);

        // The record's content is shown after a leading dash pair.
        avater_name.setText("——" + avatars.get(position).getContent());
        // The same rect object is filled by getSamplePhotoFile here and then passed to loadAvatar,
        // which looks up the sample file again with the same timestamp.
        HR oriRect = new HR();
        // big and source are computed here only for the pick button's listener; loadAvatar derives
        // its own copies.
        File big = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(avatars.get(position).getTimestamp(), oriRect);
        File source = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(avatars.get(position).getTimestamp(), ImageBean.ImageType.MIDDLE);
        loadAvatar(avatars.get(position).getTimestamp(), oriRect, avaterImage, ImageOptions.defaultAvatar);
        HR thRect = new HR();

        // The thumbnail uses the record's duration value as its timestamp key, with its own rect.
        loadAvatarThumb(avatars.get(position).getDuration(), thRect, thumbImage, ImageOptions.defaultAvatar);
        selectPhoto.setOnClickListener(new PhotoPickClickListener(this,big, source, position));
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * If the sample file for the timestamp exists on disk, it is displayed from its absolute path.
     * Otherwise a request keyed by the timestamp is started, with the type number wrapped as a
     * file URI. An AvatarDownloadListener is handed the sample file, view, rect and middle-size
     * source file.
     */
    private void loadAvatar(long timestamp, HR imageRect, CircleImageView imageView, int type) {

        File big = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(timestamp, imageRect);
        File source = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(timestamp, ImageBean.ImageType.MIDDLE);
        if (big.exists()) {
            ImageLoader.getInstance().displayImage(
                    ImageDownloader.Scheme.FILE.wrap(big
                            .getAbsolutePath()), imageView, false,
                    true, 0,ImageBean.ImageType.MIDDLE, 0);
        } else {
            ImageAware imageAware = new ImageViewAware(imageView);
            AvatarDownloadListener displayListener = new AvatarDownloadListener(this,
                    big, imageView, imageRect, source);
            ImageLoader.getInstance().displayImage(timestamp,
                    ImageDownloader.Scheme.FILE.wrap(String.valueOf(type)), imageAware,
                    displayOptions, displayListener, false, false, 0,ImageBean.ImageType.MIDDLE, 0);
        }


    }

    /**
     * Same flow as loadAvatar, except that the fallback request uses an AvatarDisplayListener in
     * place of AvatarDownloadListener.
     */
    private void loadAvatarThumb(long timestamp, HR imageRect, CircleImageView imageView, int type) {
        File big = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(timestamp, imageRect);
        File source = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(timestamp, ImageBean.ImageType.MIDDLE);
        if (big.exists()) {
            ImageLoader.getInstance().displayImage(
                    ImageDownloader.Scheme.FILE.wrap(big
                            .getAbsolutePath()), imageView, false,
                    true, 0,ImageBean.ImageType.MIDDLE, 0);
        } else {
            ImageAware imageAware = new ImageViewAware(imageView);
            AvatarDisplayListener displayListener = new AvatarDisplayListener(this,
                    big, imageView, imageRect, source);
            ImageLoader.getInstance().displayImage(timestamp,
                    ImageDownloader.Scheme.FILE.wrap(String.valueOf(type)), imageAware,
                    displayOptions, displayListener, false, false, 0,ImageBean.ImageType.MIDDLE, 0);
        }
    }

}
