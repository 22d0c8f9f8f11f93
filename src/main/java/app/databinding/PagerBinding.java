/*
 * Abstract binding holding one NoScrollViewPager reference; the other constructor arguments go
 * straight to ViewDataBinding and there are no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PagerBinding extends ViewDataBinding {
    // views
    public final fm.qingting.lib.view.NoScrollViewPager mViewPager;

    protected PagerBinding(Object bindingComponent, View root, int localFieldCount
        , fm.qingting.lib.view.NoScrollViewPager ViewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mViewPager = ViewPager;
    }
}
