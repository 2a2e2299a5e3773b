/*
 * Pager adapter over a fixed list of ready-made views, adding and removing the same objects rather
 * than inflating new ones. Adding a view that still has a parent throws IllegalStateException. The
 * catch then detaches the view from that parent and adds it again.
 */
package dalnemex.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EdittextPageAdapter extends PagerAdapter {
    private List views;

    public EdittextPageAdapter(List views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by list index rather than by the object argument; both are the same view because
        // instantiateItem returns views.get(position).
        container.removeView((View) views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try{
            container.addView((View) views.get(position), 0);
        }catch (Exception e) {
            ((ViewGroup) ((View) views.get(position)).getParent()).removeView((View) views.get(position));
            container.addView((View) views.get(position), 0);
        }
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
