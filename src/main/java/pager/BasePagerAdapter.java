/*
 * Narrows the PagerAdapter container callbacks to a ViewPager, so subclasses add and remove page
 * views on the pager directly.
 */
package pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * PagerAdapter whose pages are added to and removed from the ViewPager itself.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract void destroyItem(ViewPager viewPager, Object obj);

    public abstract Object instantiateItem(ViewPager viewPager, int position);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        // The position is dropped, so subclasses remove a page by its object alone.
        destroyItem((ViewPager) container, obj);
    }
}
