/*
 * Binds a tabbed panel's views to a listener and to a state enum. Four ClickHandler objects, built
 * with this binding and source ids 1 to 4, are attached once to four views, and onCallbackClick
 * routes each id to a call on the current pkModel. pkStateModel decides whether container or
 * rankView is shown and supplies tabTitle's text. Auto-track labels and click listeners are
 * applied only on a full invalidation. Setters mark bits in mDirtyFlags, and executeBindings
 * consumes them under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;

import fm.qingting.lib.ui.view.NoScrollViewPager;
import fm.qingting.live.page.streaming.garbenia.PkRankView;
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel;

import app.callback.ClickHandler;

import podhostin.PodHostInFragment;
import podhostin.PodHostTabsFragment;

import app.autotrack.AutoTrackHelper;

import adapter.VisibilityBindingAdapter;

public class ActivityBindingE extends PodHostInBinding4 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 and 8 are found by id; the superclass receives them as the LinearLayout and the
        // NoScrollViewPager.
        sViewsWithIds.put(2131297773, 7);
        sViewsWithIds.put(2131297009, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    /**
     * The matching button at slot 2 is held only here, so this class alone wires its tracking and
     * its clicks.
     */
    @NonNull
    private final TextView mRandomMatchingButton;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 is pkModel, 0x2 is pkStateModel and 0x8 is invalidateAll. The view-updating masks
     * are 0xa (state or full) and 0x8 (full only).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBindingE(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBindingE(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (NoScrollViewPager) bindings[8]
            , (PkRankView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            );
        this.tabTitle.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mRandomMatchingButton = (TextView) bindings[2];
        this.mRandomMatchingButton.setTag(null);
        this.rankView.setTag(null);
        this.container.setTag(null);
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Each handler carries a source id that onCallbackClick switches on: 1 starts a match, 2
        // selects the recommend tab, 3 selects the history tab and 4 opens the parent. They are
        // assigned before invalidateAll, so the first pass finds them ready to attach.
        mCallback4 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // pkModel is read at click time, so the listeners never need rebinding when it changes. A
        // click while pkModel is null does nothing.
        switch(sourceId) {
            case 1: {
                // pkModel != null
                boolean pkModelJavaLangObjectNull = false;
                // pkModel
                PodHostTabsFragment.PodHostTabsListener pkModel = this.pkModel;



                pkModelJavaLangObjectNull = (pkModel) != (null);
                if (pkModelJavaLangObjectNull) {



                    pkModel.onStartMatch();
                }
                break;
            }
            case 2: {
                // pkModel != null
                boolean pkModelJavaLangObjectNull = false;
                // pkModel
                PodHostTabsFragment.PodHostTabsListener pkModel = this.pkModel;



                pkModelJavaLangObjectNull = (pkModel) != (null);
                if (pkModelJavaLangObjectNull) {



                    pkModel.onTabSelected(PodHostTabsFragment.TabType.RECOMMEND);
                }
                break;
            }
            case 3: {
                // pkModel != null
                boolean pkModelJavaLangObjectNull = false;
                // pkModel
                PodHostTabsFragment.PodHostTabsListener pkModel = this.pkModel;



                pkModelJavaLangObjectNull = (pkModel) != (null);
                if (pkModelJavaLangObjectNull) {



                    pkModel.onTabSelected(PodHostTabsFragment.TabType.HISTORY);
                }
                break;
            }
            case 4: {
                // pkModel != null
                boolean pkModelJavaLangObjectNull = false;
                // pkModel
                PodHostTabsFragment.PodHostTabsListener pkModel = this.pkModel;



                pkModelJavaLangObjectNull = (pkModel) != (null);
                if (pkModelJavaLangObjectNull) {



                    pkModel.onParentOpen();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 sets pkModel, 138 sets pkStateModel and 145 sets viewModel; any other id returns
        // false.
        if (50 == variableId) {
            setPkModel((PodHostTabsFragment.PodHostTabsListener) variable);
        }
        else if (138 == variableId) {
            setPkStateModel((PodHostInFragment.Type2) variable);
        }
        else if (145 == variableId) {
            setViewModel((PodHostInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPkModel(@Nullable PodHostTabsFragment.PodHostTabsListener pkModel) {
        this.pkModel = pkModel;
        synchronized(this) {
            // Bit 0x1 is in neither update mask, so the pass this schedules changes no view. The
            // new listener takes effect on the next click through onCallbackClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPkStateModel(@Nullable PodHostInFragment.Type2 pkStateModel) {
        this.pkStateModel = pkStateModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PodHostInViewModel viewModel) {
        // Only stores the value. No dirty bit, notification or rebind follows, and executeBindings
        // never reads this field.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pkStateModelIsPkAndroidInt = false;
        boolean pkStateModelIsPkAndroidIntVisibleViewListener2 = false;
        int historyTitle = 0;
        PodHostInFragment.Type2 pkStateModel = this.pkStateModel;
        // Example: setPkStateModel(PK) makes dirtyFlags 0x2, and 0x2 & 0xa is non-zero. The PK
        // test is true, so container gets true and rankView gets false. Any other value, or null,
        // gives the opposite pair.
        if ((dirtyFlags & 0xaL) != 0) {

                // read pkStateModel == PK
                pkStateModelIsPkAndroidInt = (pkStateModel) == (PodHostInFragment.Type2.PK);
                // read pkStateModel != PK
                pkStateModelIsPkAndroidIntVisibleViewListener2 = !pkStateModelIsPkAndroidInt;
            // Only a non-null state supplies a title value.
            if (pkStateModel != null) {
                // read pkStateModel.getHistoryTitle()
                historyTitle = pkStateModel.getHistoryTitle();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            VisibilityBindingAdapter.setVisible(this.container, pkStateModelIsPkAndroidInt);
            VisibilityBindingAdapter.setVisible(this.rankView, pkStateModelIsPkAndroidIntVisibleViewListener2);
            // setText(int) treats historyTitle as a string resource id.
            this.tabTitle.setText(historyTitle);
        }
        // The tracking labels and listeners never vary, so they are applied only on bit 0x8, which
        // only invalidateAll sets.
        if ((dirtyFlags & 0x8L) != 0) {

            AutoTrackHelper.setTrackClick(this.emptyText, Boolean.TRUE);
            AutoTrackHelper.bindAutoTrack(this.emptyText, "search_button", null, null, null, null, null, null, null, null, null);
            AutoTrackHelper.setTrackClick(this.mRandomMatchingButton, Boolean.TRUE);
            AutoTrackHelper.bindAutoTrack(this.mRandomMatchingButton, "random_matching_button", null, null, null, null, null, null, null, null, null);
            // emptyText reaches onParentOpen, countText the recommend tab, mRandomMatchingButton
            // onStartMatch, and tabTitle the history tab.
            ViewClickBindings.setThrottledClickListener(this.emptyText, this.mCallback4, null);
            ViewClickBindings.setThrottledClickListener(this.countText, this.mCallback2, null);
            ViewClickBindings.setThrottledClickListener(this.mRandomMatchingButton, this.mCallback1, null);
            ViewClickBindings.setThrottledClickListener(this.tabTitle, this.mCallback3, null);
        }
    }
}
