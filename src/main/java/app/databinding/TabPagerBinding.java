/*
 * Exposes a root layout, status bar placeholder, tab layout and ViewPager for a tabbed pager
 * screen, plus a protected TabHandler set through the abstract setHandler.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.qingting.live.view.StatusBarPlaceHolder;
import app.hilt.TabHandler;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final StatusBarPlaceHolder statusBar;
    public final ConstraintLayout rootLayout;
    public final SmartTabLayout tabLayout;
    public final ViewPager viewPager;

    protected TabHandler handler;

    public abstract void setHandler(TabHandler tabHandler);

    /**
     * rootLayout comes before statusBar here, unlike the field order.
     */
    protected TabPagerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            StatusBarPlaceHolder statusBar,
            SmartTabLayout tabLayout,
            ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
