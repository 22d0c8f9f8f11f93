/*
 * Shows a user's identity-verification details, all taken from an IdentityViewModel. A name comes
 * from one LiveData, and an ID-card name, ID-card number, type, hint and status come from a
 * UserIdentity LiveData. executeBindings registers each LiveData in its own observer slot, 0 for
 * the name and 1 for the identity. A later value change then reaches onFieldChange, sets that
 * slot's dirty bit and requests a rebind. Each group of views is rebound only when its LiveData
 * changed, the view model was replaced, or everything was invalidated. The card name and number
 * pass through masking helpers, and the person and approved flags pick the string and colour
 * resources.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.udesk.R;

import fm.qingting.live.page.identity.viewmodel.IdentityViewModel;

import app.message2.UserIdentity;
import app.util.UrlMasker;

import java.util.Map;

public class IdentityInfoBinding extends IdentityPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids give layout views without binding expressions slots 7 to 12 in the 13-entry
        // bindings array. Slots 1 to 6 hold the tagged text views.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.head_image, 8);
        sViewsWithIds.put(R.id.phone_guideline, 9);
        sViewsWithIds.put(R.id.styled_1, 10);
        sViewsWithIds.put(R.id.how_to_get_suggestion, 11);
        sViewsWithIds.put(R.id.how_to_get, 12);
    }
    private final ConstraintLayout rootLayout;

    public void setInfoMap(Map InfoMap) {
        this.extras = InfoMap;
    }

    public IdentityInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IdentityInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. It matches slots 0 and 1, which
        // updateLiveDataRegistration uses below.
        super(bindingComponent, root, 2
            , (View) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Guideline) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            );
        this.idCardNumText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.idCardNameText.setTag(null);
        this.statusText.setTag(null);
        this.typeText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Bit 0x10 is the full-rebind bit and is part of both masks, 0x15 and 0x16.
                    mDirtyFlags = 0x10L;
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
        if (146 == variableId) {
            setViewModel((IdentityViewModel) variable);
        }
        else if (139 == variableId) {
            setInfoMap((Map) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IdentityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model refreshes every bound text view and
            // re-registers both LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration slot from executeBindings: slot 0 is the name
        // LiveData and slot 1 is the identity LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelInfo((LiveData<UserIdentity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(LiveData<String> ModelName, int fieldId) {
        // Only a whole-value notification (field id 0) marks the name dirty. Returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeModelInfo(LiveData<UserIdentity> ModelInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IdentityViewModel viewModel = this.viewModel;
        int statusColor = 0;
        String idCardNumMasked = null;
        String idCardNameMasked = null;
        String typeString = null;
        String hintString = null;
        String statusString = null;
        String viewModelModelNameGetValue = null;

        // 0x17 joins the name mask 0x15 (0x1|0x4|0x10) and the identity mask 0x16 (0x2|0x4|0x10).
        // For example, a name change alone gives 0x1, which passes 0x15 but not 0x16, so only
        // nameText is updated.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<String> modelName = null;
                if (viewModel != null) {
                    // read viewModel.modelName
                    modelName = viewModel.getTitle();
                }
                // Registering again on each pass keeps slot 0 bound to the name LiveData of the
                // current view model.
                updateLiveDataRegistration(0, modelName);

                if (modelName != null) {
                    // read viewModel.modelName.getValue()
                    viewModelModelNameGetValue = modelName.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<UserIdentity> modelInfo = null;
                UserIdentity identity = null;
                String idCardName = null;
                String idCardNum = null;
                boolean person = false;
                boolean approved = false;

                if (viewModel != null) {
                    // read viewModel.modelInfo
                    modelInfo = viewModel.getIdentityInfo();
                }
                updateLiveDataRegistration(1, modelInfo);

                if (modelInfo != null) {
                    // read viewModel.modelInfo.getValue()
                    identity = modelInfo.getValue();
                }
                // With a null identity both flags stay false, so the views show the not-a-person
                // and not-approved resources. The null card values are passed to the masking
                // helpers.
                if (identity != null) {
                    idCardName = identity.getIdCardName();
                    idCardNum = identity.getIdCardNum();
                    person = identity.isPerson();
                    approved = identity.isApproved();
                }
                if (person) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                if (approved) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }

                idCardNameMasked = UrlMasker.INSTANCE.maskAllButLast(idCardName);
                idCardNumMasked = UrlMasker.INSTANCE.maskMiddle(idCardNum);
                // Each resource pair is chosen by one flag: person picks the type and hint
                // strings, and approved picks the status string and colour.
                typeString = typeText.getResources().getString(person ? 2131755380 : 2131755377);
                hintString = hintText.getResources().getString(person ? 2131755384 : 2131755383);
                statusColor = approved ? getColorFromResource(statusText, 2131100200) : getColorFromResource(statusText, 2131100066);
                statusString = statusText.getResources().getString(approved ? 2131755387 : 2131755386);
            }
        }
        // All identity views are set together whenever any bit of 0x16 is present, so the status
        // text and its colour always come from the same pass.
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.idCardNumText, idCardNumMasked);
            TextViewBindingAdapter.setText(this.idCardNameText, idCardNameMasked);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.statusText.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.typeText, typeString);
            TextViewBindingAdapter.setText(this.hintText, hintString);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // nameText gets null when the view model or its LiveData is null, which clears any
            // previous name.
            TextViewBindingAdapter.setText(this.nameText, viewModelModelNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
