/*
 * Binds an identity screen's name text, role text and two image buttons to an IdentityViewModel
 * and an IdentityNavigator. The view model's getIdentity LiveData is observed in slot 0. Its
 * UserIdentity value decides the name text and its size, the role string and the role text's
 * activated state. Clicks on the two images reach onClick with source ids 1 and 2, which call the
 * navigator as read at click time. Setters and the observer only mark bits in mDirtyFlags, and
 * executeBindings applies what those bits require.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;

import callback.ClickHandler;

import app.binding.click.ViewClickBindings;

import fm.qingting.lib.view.ViewBindingAdapters;

import fm.qingting.live.page.identity.viewmodel.IdentityViewModel;

import app.message2.UserIdentity;

import app.fragment2.IdentityNavigator;

public class IdentityFragmentBinding extends IdentityBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 identity value changed, 0x2 viewModel set, 0x4 handler set, 0x8 full rebind; the
     * initial -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mBackClickCallback;
    private final View.OnClickListener mActionClickCallback;

    static {
        sViewsWithIds.put(2131296831, 5);
    }

    public IdentityFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IdentityFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the identity LiveData; bindings holds 6 views, slot 5 being
        // found by view id.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]
        );
        this.badgeImage.setTag(null);
        this.iconImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        setRootTag(root);
        // Listeners
        mBackClickCallback = new ClickHandler(this, 1);
        mActionClickCallback = new ClickHandler(this, 2);
        // Called last, so all views and both click callbacks exist before the first pass.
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
                // 0x8 is in both masks executeBindings tests (0xb and 0x8), so it alone rebinds
                // the text and installs the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedback((LiveData<UserIdentity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeedback(LiveData<UserIdentity> ViewModelFeedback, int fieldId) {
        // LiveData observers report field id 0; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids match those the setters pass to notifyPropertyChanged; an unknown id returns false.
        if (146 == variableId) {
            setViewModel((IdentityViewModel) variable);
        }
        else if (50 == variableId) {
            setHandler((IdentityNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(IdentityNavigator Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, since onClick reads handler at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(IdentityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in mask 0xb, so the new view model's getIdentity LiveData is read and the
            // slot 0 observer moves to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IdentityViewModel viewModel = this.viewModel;
        boolean feedbackIsNull = false;
        // Mask 0xb: identity change, new view model or full rebind.
        long identityFlags = dirtyFlags & 0xbL;
        String feedback;
        String roleTextString;
        boolean hasFeedback;
        float nameTextSize;
        if (identityFlags != 0) {
            LiveData<UserIdentity> viewModelFeedback;
            if (viewModel != null) {
                // read viewModel.identity
                viewModelFeedback = viewModel.getIdentity();
            } else {
                viewModelFeedback = null;
            }
            updateLiveDataRegistration(0, viewModelFeedback);
            UserIdentity viewModelFeedbackGet;
            if (viewModelFeedback != null) {
                viewModelFeedbackGet = viewModelFeedback.getValue();
            } else {
                viewModelFeedbackGet = null;
            }
            boolean feedbackIsPerson;
            if (viewModelFeedbackGet != null) {
                feedback = viewModelFeedbackGet.getFeedback();
                feedbackIsPerson = viewModelFeedbackGet.isPerson();
            } else {
                feedback = null;
                feedbackIsPerson = false;
            }
            if (identityFlags != 0) {
                dirtyFlags |= feedbackIsPerson ? 0x20L : 0x10L;
            }
            // TextUtils.isEmpty treats null as empty, so a missing identity also counts here.
            boolean feedbackIsEmpty = TextUtils.isEmpty(feedback);
            if (feedback == null) {
                feedbackIsNull = true;
            }
            Resources roleResources;
            int roleStringId;
            // A missing identity counts as not a person and so gets the second role string.
            if (feedbackIsPerson) {
                roleResources = roleText.getResources();
                roleStringId = 2131755366;
            } else {
                roleResources = roleText.getResources();
                roleStringId = 2131755367;
            }
            roleTextString = roleResources.getString(roleStringId);
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= feedbackIsEmpty ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= feedbackIsNull ? 0x80L : 0x40L;
            }
            hasFeedback = !feedbackIsEmpty;
            Resources nameResources;
            int dimenId;
            // The name size follows emptiness: empty or null feedback picks the first dimension,
            // any text the second.
            if (feedbackIsEmpty) {
                nameResources = nameText.getResources();
                dimenId = 2131165394;
            } else {
                nameResources = nameText.getResources();
                dimenId = 2131165395;
            }
            nameTextSize = nameResources.getDimension(dimenId);
        } else {
            roleTextString = null;
            feedback = null;
            nameTextSize = 0.0F;
            hasFeedback = false;
        }
        long bindFlags = 0xbL & dirtyFlags;
        if (bindFlags != 0) {
            // Only null feedback is replaced by the fallback string; an empty string is shown as
            // empty text. Example: no identity gives the fallback name, the first dimension, the
            // second role string and an inactive roleText, while feedback "abc" with isPerson true
            // gives "abc", the second dimension, the first role string and an active roleText.
            if (feedbackIsNull) {
                feedback = nameText.getResources().getString(2131755365);
            }
        } else {
            feedback = null;
        }
        // Set only on full rebind; the callbacks read the handler at click time, so a new handler
        // needs no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewClickBindings.setOnClick(this.badgeImage, mActionClickCallback, null);
            ViewClickBindings.setOnClick(this.iconImage, mBackClickCallback, null);
        }
        if (bindFlags != 0) {
            // getDimension returns pixels, so the size is applied in pixel units to avoid scaling
            // it a second time.
            this.nameText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, nameTextSize);
            TextBindingAdapter.setText(this.nameText, feedback);
            TextBindingAdapter.setText(this.roleText, roleTextString);
            this.roleText.setActivated(hasFeedback);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        IdentityNavigator handler = this.handler;
        boolean handlerJavaLangObjectNull = false;


        // Source id 1 is the icon's back callback and 2 the badge's action callback, as assigned
        // in the constructor; with no handler neither does anything.
        switch(sourceId) {
            case 1: {

                handlerJavaLangObjectNull = (handler) != null;
                if (handlerJavaLangObjectNull) {


                    handler.onBackClick();
                }
                break;
            }
            case 2: {

                handlerJavaLangObjectNull = (handler) != null;
                if (handlerJavaLangObjectNull) {


                    handler.onActionClick();
                }
                break;
            }
        }
    }
}
