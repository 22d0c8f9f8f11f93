/*
 * Binds a tabbed pager screen whose back image forwards clicks to a tab handler. Four views are
 * found by id and passed with the tagged image view's siblings to the superclass. setHandler
 * stores the handler and marks bit 0x1, and invalidateAll marks 0x2. executeBindings attaches the
 * throttled click listener only on full invalidation, and onCallbackClick reads the handler at
 * click time and calls its back action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.hilt.TabHandler;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.qingting.live.R;
import fm.qingting.live.view.StatusBarPlaceHolder;

public class TabPagerItemBinding extends TabPagerBinding implements ClickHandler.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are filled by view id; slot 0 (root) and slot 1 (image view) are not in
        // this map and are found by binding tag, which is why only those two tags are cleared.
        sViewsWithIds.put(R.id.space_top_bar, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout4;
    @NonNull
    private final ImageView imageView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Every bit starts set until the constructor's invalidateAll sets 0x2; bit 0x1 means a new
     * handler.
     */
    private long dirtyFlags = -1L;
    public TabPagerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the tagged root and image view plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TabPagerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 3, 2, 4 and 5 in that order, and only the root and image
        // view remain fields here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (StatusBarPlaceHolder) bindings[2]
            , (SmartTabLayout) bindings[4]
            , (ViewPager) bindings[5]
            );
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        // sync bindings
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only id 50 is accepted; other ids return false and store nothing.
            if (50 == localFieldId) {
            setHandler((TabHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setHandler(@Nullable TabHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No view step uses bit 0x1, because the click reads the handler field when it
            // happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached once per full invalidation; a later handler change does not
        // re-attach it.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.imageView, this.clickCallback, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int callbackId, android.view.View arg0) {
        TabHandler handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler the click does nothing.
        if (handlerJavaLangObjectNull) {
            handler.onBackPressed();
        }
    }

}
