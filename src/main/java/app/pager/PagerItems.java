package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * This class can be used as a data model for {@link PagerItemAdapter}.
 * Instances of this class can be created using its {@link Creator} class.
 *
 */
public class PagerItems extends com.ogaclejapan.smarttablayout.utils.PagerItems<PagerItem> {

    /**
     * @param context Context that will be used to allow instantiating fragments.
     */
    public PagerItems(Context context) {
        super(context);
    }

    /**
     * Creator class that allows providing a context and chain all the page definitions to
     * create a list of pages to be used along with its adapter.
     * <p/>
     * Once the pages have been added, use {@link Creator#create()} to get the instance of
     * {@link PagerItems} to be used on the adapter.
     *
     * @see PagerItemAdapter
     */
    public static class Creator {

        /**
         * One instance, filled by add() and handed out by create().
         */
        private final PagerItems items;

        public Creator(Context context) {
            this.items = new PagerItems(context);
        }

        /**
         * Add a page to the list of pages of the view pager.
         *
         * @param pagerItem     The pager item to be added to the list of pages.
         * @return This {@link Creator} instance in order to chain page definitions.
         */
        public Creator add(PagerItem pagerItem) {
            this.items.add(pagerItem);
            return this;
        }

        /**
         * Add a page to the list of pages of the view pager.
         *
         * @param title         The title to use in the page.
         * @param clazz         The class of the fragment to be used for the page.
         * @return This {@link Creator} instance in order to chain page definitions.
         */
        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            // Uses width 1f and a new empty bundle.
            return this.add(PagerItem.of(title, clazz));
        }

        /**
         * Add a page to the list of pages of the view pager.
         *
         * @param title         The title to use in the page.
         * @param clazz         The class of the fragment to be used for the page.
         * @param extras        The bundle of arguments to be passed to the fragment.
         * @return This {@link Creator} instance in order to chain page definitions.
         */
        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle extras) {
            // The extras bundle is stored as given, not copied. The position key is written into
            // it whenever fragments are created.
            return this.add(PagerItem.of(title, clazz, extras));
        }

        /**
         * Create the page list to be used by the adapter.
         *
         * @return The instance to be used by the adapter.
         */
        public PagerItems create() {
            // Returns the same instance on every call. Pages added afterwards change a list
            // already given to an adapter, whose fragment cache was sized at construction.
            return this.items;
        }
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }
}
