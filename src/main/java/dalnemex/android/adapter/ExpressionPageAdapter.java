/*
 * Pager adapter over ViewAdapterPair items that shows each pair's view, reusing the same view
 * objects across instantiate and destroy. If adding a view throws because it is still attached
 * elsewhere, it is removed from its current parent and added again. getItems exposes the backing
 * list itself.
 */
package dalnemex.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dalnemex.android.model.ViewAdapterPair;

public class ExpressionPageAdapter extends PagerAdapter {
    private List items;

    public ExpressionPageAdapter(List items) {
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the pair's view found by index; instantiateItem returned that same view, so it
        // matches the object argument.
        container.removeView(((ViewAdapterPair)items.get(position)).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try{
            container.addView(((ViewAdapterPair)items.get(position)).getView(), 0);
        }catch (Exception e) {
            ((ViewGroup)((ViewAdapterPair)items.get(position)).getView().getParent()).removeView(((ViewAdapterPair)items.get(position)).getView());
            container.addView(((ViewAdapterPair)items.get(position)).getView(), 0);
        }
        // The pair's view, not the pair itself, is the page key that isViewFromObject compares
        // against.
        return ((ViewAdapterPair)items.get(position)).getView();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public List getItems(){
        return items;
    }
}
