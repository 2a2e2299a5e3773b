/*
 * ViewPager adapter for full-screen zoomable pictures, one page per MediaItem in the caller's
 * list. Each page's PhotoView gets a tap listener and a long-click listener built with this
 * adapter and the page index. loadPicture chooses the source in order: a resource id held in
 * duration when size is 0, then a local file named by the title, then an ImageLoader request keyed
 * by size. Because getItemPosition returns POSITION_NONE for a non-empty list,
 * notifyDataSetChanged rebuilds every page.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.dialog.TwoOptionDialog;
import dalnemex.android.model.MediaItem;
import dalnemex.android.tool.ImageOptions;

import uk.co.senab.photoview.PhotoView;

public class BigPictureAdapter extends PagerAdapter {
    /**
     * The constructor replaces this list with the caller's by reference; getItems returns that
     * same list object.
     */
    List items = new ArrayList();
    MediaScannerConnection scanner;
    TwoOptionDialog photoInfo;
    PageSelectListener listener;
    Context context;
    /**
     * Set to true when a page is shown from a resource or an existing local file; nothing in this
     * class resets it.
     */
    boolean loaded = false;
    private DisplayImageOptions displayOptions;

    public BigPictureAdapter(Context context, List items, int position) {
        this.context = context;
        this.items = items;

        if (displayOptions == null) {
            displayOptions = ImageOptions.getInstance().getDisplayOptions();
        }

    }

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    public List getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // While the list is non-empty, every page reports POSITION_NONE, so the pager drops and
        // re-creates all pages on notifyDataSetChanged. An empty list falls back to the default
        // result.
        if (getCount() > 0) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the pager at index 0 below.
        View view = LayoutInflater.from(context).inflate(R.layout.photo_page_item, null);

        final PhotoView picture = (PhotoView) view.findViewById(R.id.detail_photo);

        loadPicture(picture, position);

        picture.setOnPhotoTapListener(new BigPictureTapListener(this, position));
        picture.setOnLongClickListener(new BigPictureLongClickListener(this, position));

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    private void loadPicture(final PhotoView picture, int position) {

        // Each element must be a MediaItem; otherwise this cast throws ClassCastException.
        MediaItem item = (MediaItem) items.get(position);
        File photo = new File(item.getTitle());

        // duration carries a drawable resource id here, and -1 is treated as no resource.
        final int resId = item.getDuration();
        //有资源id且size为0时直接显示资源图片
        if (resId != -1 && item.getSize() == 0) {
            picture.setImageResource(resId);
            loaded = true;
            return;
        }
        // title is used as a file path; if that file exists, it is shown with the photo display
        // options and no network load.
        if (photo.exists()) {
            ImageLoader.getInstance().displayImage(
                    ImageDownloader.Scheme.FILE.wrap(item.getTitle()), picture,
                    ImageOptions.getInstance().getPhotoOptions(), false, true, 2,ImageBean.ImageType.SOURCE, 0);
            loaded = true;
        } else {
            // The request is keyed by the item's size and uses the default-picture drawable as its
            // URI, with no target view. BigPictureLoadListener receives the item, the PhotoView
            // and the expected file.
            ImageLoader.getInstance().loadImage(item.getSize(),
                    ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.defaultPicture)), null,
                    displayOptions, new BigPictureLoadListener(this, item, picture, photo),
                    new NoOpProgressListener(this), false, false, 2,ImageBean.ImageType.SOURCE, 0);

        }
    }
}
