/*
 * Pager adapter for guide screens: each page inflates guide_item and loads one image URI from the
 * list into it through ImageLoader. Only the last page shows the experience button, wired to a
 * GuideClickListener holding this adapter; earlier pages hide it. A new page view is inflated on
 * every instantiate and detached in destroyItem.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ft.bean.file.ImageBean;

import java.util.LinkedList;

import dalnemex.android.R;

public class GuideAdapter extends PagerAdapter {
    /**
     * The constructor overwrites this with the caller's list by reference, so the initial empty
     * list is never used.
     */
    private LinkedList<String> images = new LinkedList<String>();
    Context context;

    public GuideAdapter(Context context, LinkedList data) {
        this.context = context;
        images = data;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.guide_item, null);
        ImageView guideImage = (ImageView) view.findViewById(R.id.guide_image);
        TextView experience = (TextView) view.findViewById(R.id.experience);

        ImageLoader.getInstance().displayImage(images.get(position), guideImage,
                false, true, 2,ImageBean.ImageType.MIDDLE, 0);
        // Example: with 3 images, only position 2 shows the experience button and gets the click
        // listener.
        if (position == images.size() - 1) {
            experience.setVisibility(View.VISIBLE);
            experience.setOnClickListener(new GuideClickListener(this));
        } else {
            experience.setVisibility(View.GONE);
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
