package app.pager;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

/**
 * Helper {@link FragmentPagerAdapter} subclass to easily and quickly set up view pagers and their
 * pages.
 * <p/>
 * In order to use this adapter, one needs to set up the list of pages to be used using the
 * {@link PagerItems} class.  Read its documentation for more
 * information.
 */
public class PagerItemAdapter extends FragmentPagerAdapter {

    private final PagerItems pagerItems;
    /**
     * Holds weak references, so a cached fragment may be collected while its entry remains.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    public PagerItemAdapter(FragmentManager fm, PagerItems pagerItems) {
        super(fm);
        this.pagerItems = pagerItems;
        this.fragmentCache = new SparseArrayCompat<>(pagerItems.size());
    }

    /**
     * Returns null when nothing was cached for the position or when the fragment has already been
     * collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> fragmentWeakReference = fragmentCache.get(position);
        return fragmentWeakReference != null ? fragmentWeakReference.get() : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object object = super.instantiateItem(container, position);
        // Only Fragment results are cached. Any other object is returned uncached.
        if (object instanceof Fragment) {
            this.fragmentCache.put(position, new WeakReference<>((Fragment) object));
        }
        return object;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. The item stamps the position into its extras first.
        return this.getPagerItem(position).createFragment(this.pagerItems.getContext(), position);
    }

    protected PagerItem getPagerItem(int position) {
        return this.pagerItems.get(position);
    }

    @Override
    public int getCount() {
        return this.pagerItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
