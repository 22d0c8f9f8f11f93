/*
 * Binds one area-code list row: a root ConstraintLayout and one TextView that shows the country of
 * the AreaCode inside an AreaCodeItem view model. setViewModel stores the model and sets one dirty
 * bit, invalidateAll sets another, and both request a rebind. executeBindings later reads and
 * clears those bits under the object lock and writes the country string into the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.areacode.AreaCode;
import fm.qingting.live.page.areacode.AreaCodeItem;

public class AreaCodeItemBinding2 extends AreaCodeBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final TextView countryText;

    public AreaCodeItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views: the root at index 0 and the tagged text view at index 1.
        // No includes or id-only views are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AreaCodeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countryText = (TextView) bindings[1];
        this.countryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Bit 0x2 means everything must be rebound. Assigning it, rather than OR-ing
                    // it in, drops any narrower bits, because a full rebind covers them.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((AreaCodeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AreaCodeItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a new view model. It is OR-ed in so that a pending full rebind (0x2)
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AreaCodeItem viewModel = mViewModel;
        String viewModelInfoCountry = null;
        AreaCode viewModelInfo = null;

        // Mask 0x3 covers both bits. For example, after only setViewModel the flags are 0x1, and
        // 0x1 & 0x3 = 1, so the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                }

                // A null model or null info leaves the country null, so the text view is set to
                // null rather than keeping its previous value.
                if (viewModelInfo != null) {
                    // read viewModel.info.country
                    viewModelInfoCountry = viewModelInfo.getCountry();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countryText, viewModelInfoCountry);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
