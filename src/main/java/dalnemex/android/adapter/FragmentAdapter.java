/*
 * FragmentPagerAdapter over a copy of the given fragment list. Pages are served by index from that
 * copy, so later additions or removals in the caller's list are not seen and count stays fixed.
 */
package dalnemex.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments.addAll(fragments);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	// Only delegates to the superclass; it adds no behavior.
    	return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
