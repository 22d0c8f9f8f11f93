package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A class that represents the item to display within a
 * {@link PagerItemAdapter}.
 * */
public class PagerItem extends com.ogaclejapan.smarttablayout.utils.PagerItem {

    /**
     * Stored as a name, not a Class, so each createFragment call builds the fragment reflectively.
     * The class needs a public no-argument constructor.
     */
    private final String className;
    private final Bundle extras;

    protected PagerItem(CharSequence title, float width, String className, Bundle extras) {
        super(title, width);
        this.className = className;
        this.extras = extras;
    }

    /**
     * Returns a new fragment on every call. The position is written into this item's own extras
     * first, so a later call for another position overwrites the earlier value in that bundle.
     */
    public Fragment createFragment(Context context, int position) {
        putPosition(this.extras, position);
        return Fragment.instantiate(context, this.className, this.extras);
    }

    /**
     * Create a pager item from the provided non-null class.
     *
     * @param title      The title to be used for the item.
     * @param width      The width of the item.
     * @param clazz      The non-null class that extends Fragment to use for the item.
     * @return The pager item instance.
     */
    public static PagerItem of(
            CharSequence title, float width, Class<? extends Fragment> clazz
    ) {
        // A fresh empty bundle per item, so items made through this overload never share extras.
        return of(title, width, clazz, new Bundle());
    }

    /**
     * Create a pager item from the provided non-null class and bundle.
     *
     * @param title      The title to be used for the item.
     * @param width      The width of the item.
     * @param clazz      The non-null class that extends Fragment to use for the item.
     * @param bundle     The non-null bundle to use to store the item's extras.
     * @return The pager item instance.
     */
    public static PagerItem of(
            CharSequence title,
            float width,
            Class<? extends Fragment> clazz,
            Bundle bundle
    ) {
        return new PagerItem(title, width, clazz.getName(), bundle);
    }

    /**
     * Create a pager item from the provided non-null class.
     *
     * @param title      The title to be used for the item.
     * @param clazz      The non-null class that extends Fragment to use for the item.
     * @return The pager item instance.
     */
    public static PagerItem of(
            CharSequence title,
            Class<? extends Fragment> clazz
    ) {
        // Width defaults to 1f.
        return of(title, 1f, clazz);
    }

    /**
     * Create a pager item from the provided non-null class and bundle.
     *
     * @param title      The title to be used for the item.
     * @param clazz      The non-null class that extends Fragment to use for the item.
     * @param bundle     The non-null bundle to use to store the item's extras.
     * @return The pager item instance.
     */
    public static PagerItem of(
            CharSequence title,
            Class<? extends Fragment> clazz,
            Bundle bundle
    ) {
        return of(title, 1f, clazz, bundle);
    }

    /**
     * Overwrites any entry the caller already put under the same key.
     */
    static void putPosition(Bundle bundle, int position) {
        bundle.putInt("FragmentPagerItem:Position", position);
    }
}
