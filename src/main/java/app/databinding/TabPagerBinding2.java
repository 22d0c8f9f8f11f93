/*
 * Holds a tab strip and a ViewPager in public final fields, set from the constructor in
 * tab-then-pager order; it declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import fm.qingting.lib.ui.view.tablayout.CommonTabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected TabPagerBinding2(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , CommonTabLayout tabLayout, ViewPager viewPager) {

        super(bindingComponent, root, localFieldCount);

        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
