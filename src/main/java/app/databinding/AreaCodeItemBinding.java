/*
 * Binds one area-code row: it shows the country and the code from the view model's info and sends
 * clicks on the row to the activity. The setters store their value, mark a dirty bit and request a
 * rebind. executeBindings takes and clears the bits under the lock. It rewrites both texts when
 * the view model changed or everything was invalidated, and it attaches the throttled click
 * listener only on full invalidation. A click goes through the ClickHandler to onCallbackClick,
 * which reads the activity and view model fields at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.areacode.AreaCode;
import app.callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.page.areacode.AreaCodeActivity;
import fm.qingting.live.page.areacode.AreaCodeItem;

public class AreaCodeItemBinding extends AreaCodeBinding3 implements ClickHandler.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView countryText;
    @NonNull
    private final TextView codeText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass, and the
     * constructor's invalidateAll then narrows it to 0x4. The bits are 0x1 for the view model set,
     * 0x2 for the activity set and 0x4 for full invalidation.
     */
    private long dirtyFlags = -1L;
    public AreaCodeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped from binding tags alone, since there are no includes and no
        // id-only views: 0 is the root layout, 1 the country text and 2 the code text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AreaCodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has a field to handle and always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each tag is cleared after mapBindings used it to find the view, and setRootTag then ties
        // this binding to the root.
        this.rootLayout.setTag(null);
        this.countryText = (TextView) bindings[1];
        this.countryText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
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
            dirtyFlags = 0x4L;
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
            // Any id other than 65 or 50 returns false, telling the caller this layout has no such
            // variable.
            if (65 == localFieldId) {
            setViewModel((AreaCodeItem) variable);
        }
        else if (50 == localFieldId) {
            setActivity((AreaCodeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setActivity(@Nullable AreaCodeActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Only bit 0x2 is set, and no view update is keyed to it, because onCallbackClick reads
        // the activity field when the click happens.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AreaCodeItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // its bit for the next pass instead of having it wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field viewModel
        AreaCodeItem viewModel = this.viewModel;
        // field viewModel.info
        AreaCode viewModelInfo = null;
        // field viewModel.info.code
        String viewModelInfoCode = null;
        // field viewModel.info.country
        String viewModelInfoCountry = null;

        // 0x5 is the view-model bit or full invalidation. Example: setViewModel after the first
        // bind leaves 0x1, so the texts are rewritten but the 0x4-only listener step is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                }


                // A null view model or null info leaves both strings null, and both texts are then
                // set from those nulls.
                if (viewModelInfo != null) {
                    // read viewModel.info.code
                    viewModelInfoCode = viewModelInfo.getCode();
                    // read viewModel.info.country
                    viewModelInfoCountry = viewModelInfo.getCountry();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.rootLayout, this.clickCallback, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.countryText, viewModelInfoCountry);
            TextBindingAdapter.setText(this.codeText, viewModelInfoCode);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int callbackId, android.view.View arg0) {
        AreaCodeItem handler = this.viewModel;
        boolean handlerJavaLangObjectNull = false;
        java.lang.Object activityJavaLangObjectNull = null;
        AreaCodeActivity activity = this.activity;
        activityJavaLangObjectNull = (activity);
        // activity != null
        handlerJavaLangObjectNull = (activityJavaLangObjectNull) != (null);
        // With no activity the click is dropped, while the view model is passed on even when it is
        // null.
        if (handlerJavaLangObjectNull) {
            activity.onItemClick(handler);
        }
    }

}
