/*
 * Binds a title bar: a click listener variable is split into left and right button handlers, and
 * an Integer badge count sets the text and visibility of a badge view. Two small listener stubs
 * each hold the current click listener and forward one button's clicks to it. They are created
 * lazily on the first pass that has a listener and are reused after that. The flag bits are 0x1
 * for the click listener, 0x2 for the badge count and 0x4 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.R;
import fm.qingting.live.page.im.view.FitWindowLinearLayout;
import fm.qingting.live.view.TitleBarView;

public class TitleBarBinding2 extends BaseAccessoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // centerTitle fills slot 4 and rightText slot 5 of the six-slot array; slots 1 to 3 are
        // the tagged buttons and the badge.
        sViewsWithIds.put(R.id.centerTitle, 4);
        sViewsWithIds.put(R.id.rightText, 5);
    }

    // views
    @NonNull
    private final FitWindowLinearLayout mRoot;
    /**
     * Slot 2 of the array; it is rewritten whenever bit 0x2 or 0x4 is set.
     */
    @NonNull
    private final android.widget.TextView mBadgeText;
    // variables
    private TitleBarBinding2.TitleBarSecondaryListener mSecondaryListener;
    /**
     * The stubs are built lazily in executeBindings and reused on later passes; only the listener
     * they hold is replaced.
     */
    private TitleBarBinding2.TitleBarPrimaryListener mPrimaryListener;
    private long mDirtyFlags = -1;

    public TitleBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TitleBarBinding2(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields because both variables are plain values, so
        // onFieldChange never receives an observable.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.leftButton.setTag(null);
        this.mRoot = (FitWindowLinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mBadgeText = (android.widget.TextView) bindings[2];
        this.mBadgeText.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks 0x5 and 0x6, so a full refresh rebinds both the handlers and
            // the badge.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 50 selects the click listener and 140 the badge count; anything else returns false.
        if (50 == variableId) {
            setClickListener((TitleBarView.TitleBarClickListener) variable);
        }
        else if (140 == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable TitleBarView.TitleBarClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(@Nullable java.lang.Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarView.TitleBarClickListener clickListener = mClickListener;
        java.lang.Integer badgeCount = mBadgeCount;
        TitleBarSecondaryListener rightClickHandler;
        TitleBarPrimaryListener leftClickHandler;

        // A null listener takes the else branch, so both buttons get null handlers and the stubs
        // keep whatever listener they last held.
        if ((dirtyFlags & 0x5L) != 0 && clickListener != null) {
            TitleBarSecondaryListener secondaryListener = this.mSecondaryListener;
            if (secondaryListener == null) {
                secondaryListener = new TitleBarSecondaryListener();
                this.mSecondaryListener = secondaryListener;
            }
            // setValue stores the listener in the stub and returns the stub itself, which is the
            // object attached to the right button.
            rightClickHandler = secondaryListener.setValue(clickListener);
            TitleBarPrimaryListener primaryListener = this.mPrimaryListener;
            if (primaryListener == null) {
                primaryListener = new TitleBarPrimaryListener();
                this.mPrimaryListener = primaryListener;
            }
            leftClickHandler = primaryListener.setValue(clickListener);
        } else {
            leftClickHandler = null;
            rightClickHandler = null;
        }
        int badgeVisibility = 0;
        java.lang.String badgeText;

        if ((dirtyFlags & 0x6L) != 0) {
            // read badgeCount != null ? badgeCount.intValue() : 0
            int badgeCountValue = ViewDataBinding.safeUnbox(badgeCount);
            // read badgeCount.intValue() > 0
            boolean hasBadge = badgeCountValue > 0;
            // safeUnbox maps null to 0. For example, a count of 3 gives the text "3" and
            // visibility 0, while null, 0 or -2 give "0" or "-2" with visibility 8.
            badgeText = String.valueOf(badgeCountValue);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasBadge ? 0x10L : 0x8L;
            }
            if (!hasBadge) {
                // View.GONE
                badgeVisibility = 8;
            }
        } else {
            badgeText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both calls pass null as the third argument.
            ViewClickBindings.setThrottledClickListener(this.leftButton, leftClickHandler, null);
            ViewClickBindings.setThrottledClickListener(this.rightButton, rightClickHandler, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.mBadgeText, badgeText);
            this.mBadgeText.setVisibility(badgeVisibility);
        }
    }
    // Listener Stub Implementations
    public static class TitleBarPrimaryListener implements View.OnClickListener{
        /**
         * Holds the title bar listener that onClick forwards to; it is replaced on each binding
         * pass through setValue.
         */
        private TitleBarView.TitleBarClickListener value;
        public TitleBarPrimaryListener setValue(TitleBarView.TitleBarClickListener viewValue) {
            this.value = viewValue;
            // Returning null for a null listener lets the caller attach no handler instead of a
            // stub with nothing to call.
            return viewValue == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Left button clicks go to onLeftClick along with the clicked view.
            this.value.onLeftClick(arg0);
        }
    }
    public static class TitleBarSecondaryListener implements android.view.View.OnClickListener{
        private TitleBarView.TitleBarClickListener value;
        public TitleBarSecondaryListener setValue(TitleBarView.TitleBarClickListener viewValue) {
            this.value = viewValue;
            return viewValue == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Right button clicks go to onRightClick along with the clicked view.
            this.value.onRightClick(arg0);
        }
    }
}
