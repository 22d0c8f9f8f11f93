/*
 * Declares the views of a tabbed screen: a radio group of three tabs, a non-scrolling pager and an
 * included header panel. It also declares the variables a subclass binds, and it holds the
 * header's own binding as a typed field.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import app.prank.CharmRankListener;
import ui.fansrank.FansRankItem;
import fm.qingting.lib.view.NoScrollViewPager;

public abstract class MainTabBinding extends ViewDataBinding {
    public final LinearLayout root;

    public final RadioGroup radioGroup;

    public final StatusPanelBinding headerBinding;

    public final RadioButton tabOne;

    public final RadioButton tabTwo;

    public final RadioButton tabThree;

    public final NoScrollViewPager viewPager;

    protected Boolean showTabs;

    protected CharmRankListener callbacks;

    /**
     * Has the same type that StatusPanelBinding.setViewState accepts for the header.
     */
    protected FansRankItem viewState;

    protected Boolean showHeader;

    protected MainTabBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                             final LinearLayout root, final RadioGroup radioGroup, final StatusPanelBinding headerBinding, final RadioButton tabOne, final RadioButton tabTwo, final RadioButton tabThree, final NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.radioGroup = radioGroup;
        this.headerBinding = headerBinding;
        // Registers the included header as a contained binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.headerBinding);
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.viewPager = viewPager;
    }
}
