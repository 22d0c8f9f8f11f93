/*
 * Binds a view model's LiveData<Boolean> from getCanSubmit to actionText, whose background
 * drawable and clickability both follow that value. setViewModel sets bit 2 and invalidateAll sets
 * bit 4. A LiveData emission arrives through onFieldChange as local field 0 and sets bit 1.
 * executeBindings recomputes and writes whenever any of the three bits is set. Each pass
 * re-registers the current LiveData under field 0 so that later emissions cause another rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.udesk.R;

import fm.qingting.live.page.logoff.view.LogoffReasonView;
import fm.qingting.live.page.logoff.viewmodel.LogoffSucViewModel;

public class LogoffSuccessBinding extends LogoffSucBinding {

    //optional
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 2–6; slots 0 and 1 have no entry and are the views whose tags the private
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    //root layout
    private final ConstraintLayout mRootLayout;

    // flags
    private long mDirtyFlags = -1L;

    public LogoffSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root, actionText, and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidate bit; it lies inside the 0x7 mask that executeBindings
            // tests.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, made in executeBindings with the getCanSubmit
        // LiveData; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData value changed; setting bit 1 and returning true leads
            // to a rebind that reads the new value.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 146 is the view model id; other ids return false.
        if (146 == variableId) {
            setViewModel((LogoffSucViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable LogoffSucViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 2 forces executeBindings to fetch LiveData again from the new model and move the
            // field-0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogoffSucViewModel viewModel = this.mViewModel;
        LiveData<Boolean> viewModelEnabledValue;
        Boolean viewModelEnabled = null;

        boolean flag = false;
        Drawable viewModelEnableddrawableButtonColorOrd = null;

        long bits = dirtyFlags & 0x7L;
        if (bits != 0) {

            // A null view model gives a null LiveData, and registering null drops any earlier
            // observation under field 0.
            viewModelEnabledValue = ( viewModel != null ) ? viewModel.getCanSubmit() : null;

            updateLiveDataRegistration(0, viewModelEnabledValue);

            viewModelEnabled = viewModelEnabledValue != null ? viewModelEnabledValue.getValue() : null;
            // safeUnbox turns null into false, so a missing model or unset value leaves actionText
            // unclickable with the second drawable: for example null gives flag false, drawable
            // 2131231296 and setClickable(false).
            flag = safeUnbox(viewModelEnabled);

            // Marks 16 when enabled and 8 otherwise; both bits lie outside the 0x7 mask tested
            // below.
            if (bits != 0) {
                dirtyFlags |= flag ? 16L : 8L;
            }

            // Uses actionText's own context so the drawable resolves against that view's theme.
            viewModelEnableddrawableButtonColorOrd = androidx.appcompat.content.res.AppCompatResources.getDrawable( actionText.getContext()
                    , flag ? 2131231295 : 2131231296);
        }
        // Uses the same mask as the compute block above, so the drawable and flag written here
        // were computed in this pass.
        if ((dirtyFlags & 0x7L) == 0) {
        }
        else {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(actionText, viewModelEnableddrawableButtonColorOrd);
            actionText.setClickable(flag);
        }
    }

    private LogoffSuccessBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields, the single LiveData; the casts follow the
        // superclass parameter order.
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]  //actionText
                , (LogoffReasonView) bindings[6]
                , (TextView) bindings[2]
        );

        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        // actionText's tag is cleared because this binding writes to that view.
        actionText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(io.rong.imkit.R.id.divider, 3);
        sViewsWithIds.put(2131296763, 4);
        sViewsWithIds.put(2131296764, 5);
        sViewsWithIds.put(2131297582, 6);
    }
}
