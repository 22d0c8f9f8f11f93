/*
 * Binds an identity-supplement form to an OrgSupplementViewModel and an IdentityView click
 * handler. Nine LiveData values from the view model are each observed under a local field id from
 * 0 to 8. A change sets the matching bit in mDirtyFlags. executeBindings then re-reads only the
 * values whose own bit is set, or when the view-model bit 0x200 or the full-rebind bit 0x800 is
 * set, and pushes them into text, visibility, enabled state and image loads. Two text inputs write
 * back into the view model through InverseBindingListeners, and twelve ClickHandlers route taps
 * through handleClick to handler methods. All flag access is guarded by synchronized(this).
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.ColorBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.binding.click.ClickHandler;
import app.fragment2.IdentityView;
import app.message2.UserIdentity;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import cn.udesk.R;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.identity.viewmodel.OrgSupplementViewModel;
import resources.ResourceUtils;

public class OrgSupplementBinding2 extends OrgSupplementBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The superclass does not receive these views, so they are kept here, taken from binding slots
     * 12, 16, 18, 20 and 8. Each gets a click listener in the 0x800 branch of executeBindings.
     */
    @NonNull
    private final ImageView certTipIcon;
    @NonNull
    private final ImageView idCardFrontUploadIcon;
    @NonNull
    private final ImageView idCardBackUploadIcon;
    @NonNull
    private final Button submitButton;
    @NonNull
    private final ImageView mobileIcon;
    /**
     * There are twelve listeners, one for each click id from 1 to 12. The number given to each
     * ClickHandler is the case handleClick takes, and it matches the digits in the field name.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    static {
        // Thirteen views are found by resource id and placed in slots 21 to 33 of the 34-entry
        // array. The other slots are filled from the views' binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296558, 21);
        sViewsWithIds.put(2131296787, 22);
        sViewsWithIds.put(2131297765, 23);
        sViewsWithIds.put(2131297606, 24);
        sViewsWithIds.put(2131297209, 25);
        sViewsWithIds.put(2131297208, 26);
        sViewsWithIds.put(2131296394, 27);
        sViewsWithIds.put(2131297846, 28);
        sViewsWithIds.put(2131297853, 29);
        sViewsWithIds.put(2131296793, 30);
        sViewsWithIds.put(2131296795, 31);
        sViewsWithIds.put(2131296790, 32);
        sViewsWithIds.put(2131296792, 33);
    }
    public OrgSupplementBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private OrgSupplementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of observed fields, one for each LiveData id from 0 to 8
        // used by updateLiveDataRegistration and onFieldChange. The casts fix which slot feeds
        // each superclass view, so the slot numbers must stay in step with the layout and with
        // sViewsWithIds.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[29]
            );
        this.certImgUploadIcon.setTag(null);
        this.certImgView.setTag(null);
        this.confirmText.setTag(null);
        this.loadingLayout.setTag(null);
        this.certNameInput.setTag(null);
        this.certNameDivider.setTag(null);
        this.certNameLabel.setTag(null);
        this.idCardBackView.setTag(null);
        this.idCardFrontView.setTag(null);
        this.idCardImgUploadIcon.setTag(null);
        this.idCardImgView.setTag(null);
        // The five views held here are read from their slots and have their tags cleared, like the
        // inherited ones around them.
        this.certTipIcon = (android.widget.ImageView) bindings[12];
        this.certTipIcon.setTag(null);
        this.idCardFrontUploadIcon = (android.widget.ImageView) bindings[16];
        this.idCardFrontUploadIcon.setTag(null);
        this.idCardBackUploadIcon = (android.widget.ImageView) bindings[18];
        this.idCardBackUploadIcon.setTag(null);
        this.submitButton = (android.widget.Button) bindings[20];
        this.submitButton.setTag(null);
        this.mobileIcon = (android.widget.ImageView) bindings[8];
        this.mobileIcon.setTag(null);
        this.mobileInput.setTag(null);
        this.feedbackText.setTag(null);
        this.scrollView.setTag(null);
        this.idCardLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback9 = new ClickHandler(this, 9);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback10 = new ClickHandler(this, 10);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback7 = new ClickHandler(this, 7);
        this.mCallback11 = new ClickHandler(this, 11);
        this.mCallback8 = new ClickHandler(this, 8);
        this.mCallback12 = new ClickHandler(this, 12);
        // Java has already run the field initializers for the two InverseBindingListeners and for
        // mDirtyFlags after super(). So the watchers exist for the first pass, and invalidateAll
        // overwrites the all-ones starting flags with 0x800.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-rebind bit. It belongs to every refresh mask from 0xa01 to
                // 0xb00 and is the only bit that attaches click listeners and text watchers, so
                // one invalidate recomputes and re-applies everything. The assignment also
                // discards any bits pending before it.
                mDirtyFlags = 0x800L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration for that LiveData. Each id
        // from 0 to 8 maps to one helper that sets the dirty bit 1 << id. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCertName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUserIdentity((androidx.lifecycle.LiveData<UserIdentity>) object, fieldId);
            case 5 :
                return onChangeViewModelIdCardImg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIdCardFront((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCertImg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIdCardBack((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBtnEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBtnEnable, int fieldId) {
        // LiveData observers report changes with fieldId 0, so only that value marks the binding
        // dirty. Returning true asks the library for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 tracks the LiveData returned by getCreditCode, which is shown in certNameInput and
     * written back from it.
     */
    private boolean onChangeViewModelCertName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCertName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 tracks the LiveData from getOrgName, which is shown in mobileInput and written back
     * from it.
     */
    private boolean onChangeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIdentity(androidx.lifecycle.LiveData<UserIdentity> ViewModelUserIdentity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCardImg(androidx.lifecycle.LiveData<java.lang.String> ViewModelIdCardImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCardFront(androidx.lifecycle.LiveData<java.lang.String> ViewModelIdCardFront, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCertImg(androidx.lifecycle.LiveData<java.lang.String> ViewModelCertImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCardBack(androidx.lifecycle.LiveData<java.lang.String> ViewModelIdCardBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable IdentityView Handler) {
        this.handler = Handler;
        synchronized(this) {
            // None of the masks tested in executeBindings includes bit 0x400, since 0xbff leaves
            // it out, so the rebind requested here changes no view. Taps still see the new handler
            // because handleClick reads this.handler each time.
            mDirtyFlags |= 0x400L;
        }
        // 50 is the variable id that setVariable routes to setHandler. Notifying it informs
        // callbacks registered on this binding.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OrgSupplementViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every refresh mask, so a new view model makes executeBindings fetch
            // all nine LiveData again and move each observer registration to the new objects.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (146 == variableId) {
                setViewModel((OrgSupplementViewModel) variable);
        }
        else if (50 == variableId) {
                setHandler((IdentityView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is zeroed under the lock, so bits set during this pass wait for the
            // next one. The locals below default to null or false, which is what a null view model
            // or a null LiveData ends up binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrgSupplementViewModel viewModel = this.viewModel;
        boolean viewModelBtnEnableGetValue = false;
        boolean viewModelNotLoading = false;
        String viewModelCertNameGetValue = null;
        String viewModelMobileGetValue = null;
        String viewModelUserIdentityFeedback = null;
        boolean viewModelUserIdentityFeedbackEmpty = false;
        boolean viewModelUserIdentityNoIDCard = false;
        boolean viewModelUserIdentityNoCreditCode = false;
        String viewModelIdCardImgGetValue = null;
        boolean viewModelIdCardImgEmpty = false;
        int viewModelIdCardImgColor = 0;
        String viewModelIdCardFrontGetValue = null;
        boolean viewModelIdCardFrontEmpty = false;
        int viewModelIdCardFrontColor = 0;
        String viewModelCertImgGetValue = null;
        boolean viewModelCertImgEmpty = false;
        int viewModelCertImgColor = 0;
        String viewModelIdCardBackGetValue = null;
        boolean viewModelIdCardBackEmpty = false;
        int viewModelIdCardBackColor = 0;

        // 0xbff covers bits 0 to 9 and bit 11, so a pass caused only by the handler bit skips
        // every read. Each inner mask is one LiveData bit plus 0xa00. Example: certImg changes and
        // sets 0x80; 0x80 & 0xa80 is nonzero while 0x80 & 0xa01 is zero, so only the certImg
        // values are read and only the certImg views are updated.
        if ((dirtyFlags & 0xbffL) != 0) {

                if ((dirtyFlags & 0xa01L) != 0) {
                        LiveData<Boolean> viewModelBtnEnable = null;
                        if (viewModel != null) {
                            // read viewModel.btnEnable
                            viewModelBtnEnable = viewModel.getValidity();
                        }
                        // Registering under id 0 moves the observer to the current LiveData, or
                        // drops it when that is null. Later changes to this value come back
                        // through onFieldChange with localFieldId 0.
                        updateLiveDataRegistration(0, viewModelBtnEnable);

                        // read viewModel.btnEnable.getValue()
                        viewModelBtnEnableGetValue = ViewDataBinding.safeUnbox(viewModelBtnEnable != null ? viewModelBtnEnable.getValue() : null);
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                        LiveData<Boolean> viewModelLoading = null;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(1, viewModelLoading);

                        // read !viewModel.loading.getValue()
                        viewModelNotLoading = !ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                }
                if ((dirtyFlags & 0xa04L) != 0) {
                        MutableLiveData<String> viewModelCertName = null;
                        if (viewModel != null) {
                            // read viewModel.certName
                            viewModelCertName = viewModel.getCreditCode();
                        }
                        updateLiveDataRegistration(2, viewModelCertName);

                        if (viewModelCertName != null) {
                            // read viewModel.certName.getValue()
                            viewModelCertNameGetValue = viewModelCertName.getValue();
                        }
                }
                if ((dirtyFlags & 0xa08L) != 0) {
                        MutableLiveData<String> viewModelMobile = null;
                        if (viewModel != null) {
                            // read viewModel.mobile
                            viewModelMobile = viewModel.getOrgName();
                        }
                        updateLiveDataRegistration(3, viewModelMobile);

                        if (viewModelMobile != null) {
                            // read viewModel.mobile.getValue()
                            viewModelMobileGetValue = viewModelMobile.getValue();
                        }
                }
                if ((dirtyFlags & 0xa10L) != 0) {
                        LiveData<UserIdentity> viewModelUserIdentity = null;
                        if (viewModel != null) {
                            // read viewModel.userIdentity
                            viewModelUserIdentity = viewModel.getIdentity();
                        }
                        updateLiveDataRegistration(4, viewModelUserIdentity);

                        UserIdentity viewModelUserIdentityGetValue = null;
                        if (viewModelUserIdentity != null) {
                            // read viewModel.userIdentity.getValue()
                            viewModelUserIdentityGetValue = viewModelUserIdentity.getValue();
                        }

                        boolean needSupplementIDCard = false;
                        boolean needSupplementCreditCode = false;
                    // With no identity value, feedback stays null and both need flags stay false.
                    // The feedback then counts as empty, and NoIDCard and NoCreditCode both become
                    // true.
                    if (viewModelUserIdentityGetValue != null) {
                        viewModelUserIdentityFeedback = viewModelUserIdentityGetValue.getFeedback();
                        needSupplementIDCard = viewModelUserIdentityGetValue.getNeedSupplementIDCard();
                        needSupplementCreditCode = viewModelUserIdentityGetValue.getNeedSupplementCreditCode();
                    }

                        // TextUtils.isEmpty treats null and an empty string alike, so either one
                        // passes true to setGone for feedbackLayout.
                        viewModelUserIdentityFeedbackEmpty = TextUtils.isEmpty(viewModelUserIdentityFeedback);
                        viewModelUserIdentityNoIDCard = !needSupplementIDCard;
                        viewModelUserIdentityNoCreditCode = !needSupplementCreditCode;
                }
                if ((dirtyFlags & 0xa20L) != 0) {
                        LiveData<String> viewModelIdCardImg = null;
                        if (viewModel != null) {
                            // read viewModel.idCardImg
                            viewModelIdCardImg = viewModel.getIdCardImage();
                        }
                        updateLiveDataRegistration(5, viewModelIdCardImg);

                        if (viewModelIdCardImg != null) {
                            // read viewModel.idCardImg.getValue()
                            viewModelIdCardImgGetValue = viewModelIdCardImg.getValue();
                        }

                        // A null or empty image address selects R.color.transparent, and any other
                        // value selects the second color resource. Both are resolved against
                        // idCardImgView's context.
                        viewModelIdCardImgEmpty = TextUtils.isEmpty(viewModelIdCardImgGetValue);
                    if((dirtyFlags & 0xa20L) != 0) {
                        if(viewModelIdCardImgEmpty) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                        viewModelIdCardImgColor = ((viewModelIdCardImgEmpty) ? (ViewDataBinding.getColorFromResource(idCardImgView, R.color.transparent)) : (ViewDataBinding.getColorFromResource(idCardImgView, 2131099715)));
                }
                if ((dirtyFlags & 0xa40L) != 0) {
                        LiveData<String> viewModelIdCardFront = null;
                        if (viewModel != null) {
                            // read viewModel.idCardFront
                            viewModelIdCardFront = viewModel.getIdCardFront();
                        }
                        updateLiveDataRegistration(6, viewModelIdCardFront);

                        if (viewModelIdCardFront != null) {
                            // read viewModel.idCardFront.getValue()
                            viewModelIdCardFrontGetValue = viewModelIdCardFront.getValue();
                        }

                        viewModelIdCardFrontEmpty = TextUtils.isEmpty(viewModelIdCardFrontGetValue);
                    if((dirtyFlags & 0xa40L) != 0) {
                        if(viewModelIdCardFrontEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                        // This is the same empty test and color choice as for idCardImg, resolved
                        // against idCardFrontView; an empty front address yields the transparent
                        // color.
                        viewModelIdCardFrontColor = ViewDataBinding.getColorFromResource(idCardFrontView, viewModelIdCardFrontEmpty ? R.color.transparent : 2131099715);
                }
                if ((dirtyFlags & 0xa80L) != 0) {
                        LiveData<String> viewModelCertImg = null;
                        if (viewModel != null) {
                            // read viewModel.certImg
                            viewModelCertImg = viewModel.getAuthorizationImage();
                        }
                        updateLiveDataRegistration(7, viewModelCertImg);

                        if (viewModelCertImg != null) {
                            // read viewModel.certImg.getValue()
                            viewModelCertImgGetValue = viewModelCertImg.getValue();
                        }

                        viewModelCertImgEmpty = TextUtils.isEmpty(viewModelCertImgGetValue);
                    if((dirtyFlags & 0xa80L) != 0) {
                        if(viewModelCertImgEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        // The cert image follows the same rule, so a cert address that has not
                        // been uploaded gives certImgView a transparent base color.
                        viewModelCertImgColor = ViewDataBinding.getColorFromResource(certImgView, viewModelCertImgEmpty ? R.color.transparent : 2131099715);
                }
                if ((dirtyFlags & 0xb00L) != 0) {
                        LiveData<String> viewModelIdCardBack = null;
                        if (viewModel != null) {
                            // read viewModel.idCardBack
                            viewModelIdCardBack = viewModel.getIdCardBack();
                        }
                        updateLiveDataRegistration(8, viewModelIdCardBack);

                        if (viewModelIdCardBack != null) {
                            // read viewModel.idCardBack.getValue()
                            viewModelIdCardBackGetValue = viewModelIdCardBack.getValue();
                        }

                        viewModelIdCardBackEmpty = TextUtils.isEmpty(viewModelIdCardBackGetValue);
                    if((dirtyFlags & 0xb00L) != 0) {
                        if(viewModelIdCardBackEmpty) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                        viewModelIdCardBackColor = ViewDataBinding.getColorFromResource(idCardBackView, viewModelIdCardBackEmpty ? R.color.transparent : 2131099715);
                }
        }
        // For the cert image, the upload icon's visibility follows emptiness. A plain drawable of
        // the chosen color is set, then loadImage receives the address with a drawable resource as
        // placeholder and CENTER_INSIDE scaling.
        if ((dirtyFlags & 0xa80L) != 0) {
                ViewBindingAdapters.bindVisibility(this.certImgUploadIcon, viewModelCertImgEmpty);
                ImageViewBindingAdapter.setImageDrawable(this.certImgView, ColorBindingAdapter.colorToDrawable(viewModelCertImgColor));
                ImageBindingAdapter.loadImage(this.certImgView, viewModelCertImgGetValue,
                        ResourceUtils.getDrawable(this.certImgView.getContext(), 2131231254), null, null, null,
                        ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
        }
        // Only a full rebind attaches listeners and watchers. They are fixed objects, so later
        // LiveData passes never redo this. Paired views share one action: certImgUploadIcon (3)
        // and certImgView (4) both call onCertImgClick, and ids 6/7, 8/9 and 10/11 pair up the
        // same way.
        if ((dirtyFlags & 0x800L) != 0) {
                ViewClickBindings.setThrottledClickListener(this.certImgUploadIcon, mCallback3, null);
                ViewClickBindings.setThrottledClickListener(this.certImgView, mCallback4, null);
                ViewClickBindings.setThrottledClickListener(this.confirmText, mCallback2, null);
                // The inverse listener runs on user edits and stores the text in the view model's
                // LiveData. That change comes back as bit 0x4 and is passed to setText on the next
                // pass.
                TextBindingAdapter.setTextWatcher(this.certNameInput, null, null, null, certNameInputTextAttrChanged);
                ViewClickBindings.setThrottledClickListener(this.idCardBackView, mCallback11, null);
                ViewClickBindings.setThrottledClickListener(this.idCardFrontView, mCallback9, null);
                ViewClickBindings.setThrottledClickListener(this.idCardImgUploadIcon, mCallback6, null);
                ViewClickBindings.setThrottledClickListener(this.idCardImgView, mCallback7, null);
                ViewClickBindings.setThrottledClickListener(this.certTipIcon, mCallback5, null);
                ViewClickBindings.setThrottledClickListener(this.idCardFrontUploadIcon, mCallback8, null);
                ViewClickBindings.setThrottledClickListener(this.idCardBackUploadIcon, mCallback10, null);
                ViewClickBindings.setThrottledClickListener(this.submitButton, mCallback12, null);
                ViewClickBindings.setThrottledClickListener(this.mobileIcon, mCallback1, null);
                TextBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileInputTextAttrChanged);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
                VisibilityBindingAdapter.setGone(this.loadingLayout, viewModelNotLoading);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
                TextBindingAdapter.setText(this.certNameInput, viewModelCertNameGetValue);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
                // The three credit-code views share viewModelUserIdentityNoCreditCode, so they are
                // shown or removed together. idCardLayout follows NoIDCard, and feedbackLayout
                // follows the empty-feedback check.
                VisibilityBindingAdapter.setGone(this.certNameInput, viewModelUserIdentityNoCreditCode);
                VisibilityBindingAdapter.setGone(this.certNameDivider, viewModelUserIdentityNoCreditCode);
                VisibilityBindingAdapter.setGone(this.certNameLabel, viewModelUserIdentityNoCreditCode);
                TextBindingAdapter.setText(this.feedbackText, viewModelUserIdentityFeedback);
                VisibilityBindingAdapter.setGone(this.idCardLayout, viewModelUserIdentityNoIDCard);
                VisibilityBindingAdapter.setGone(this.feedbackLayout, viewModelUserIdentityFeedbackEmpty);
        }
        // Both ID-card sides pass the same drawable resource as placeholder, while the cert image
        // passes a different one.
        if ((dirtyFlags & 0xb00L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.idCardBackView, ColorBindingAdapter.colorToDrawable(viewModelIdCardBackColor));
                ImageBindingAdapter.loadImage(this.idCardBackView, viewModelIdCardBackGetValue,
                        ResourceUtils.getDrawable(this.idCardBackView.getContext(), 2131231255), null, null, null,
                        ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
                ViewBindingAdapters.bindVisibility(this.idCardBackUploadIcon, viewModelIdCardBackEmpty);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.idCardFrontView, ColorBindingAdapter.colorToDrawable(viewModelIdCardFrontColor));
                ImageBindingAdapter.loadImage(this.idCardFrontView, viewModelIdCardFrontGetValue,
                        ResourceUtils.getDrawable(this.idCardFrontView.getContext(), 2131231255), null, null, null,
                        ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
                ViewBindingAdapters.bindVisibility(this.idCardFrontUploadIcon, viewModelIdCardFrontEmpty);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
                ViewBindingAdapters.bindVisibility(this.idCardImgUploadIcon, viewModelIdCardImgEmpty);
                // The ID image view gets the same treatment: its color drawable, then a load with
                // the shared ID-card placeholder.
                ImageViewBindingAdapter.setImageDrawable(this.idCardImgView, ColorBindingAdapter.colorToDrawable(viewModelIdCardImgColor));
                ImageBindingAdapter.loadImage(this.idCardImgView, viewModelIdCardImgGetValue,
                        ResourceUtils.getDrawable(this.idCardImgView.getContext(), 2131231255), null, null, null,
                        ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
        }
        // submitButton's enabled state mirrors the getValidity LiveData and is false when that
        // LiveData or its value is null.
        if ((dirtyFlags & 0xa01L) != 0) {
                this.submitButton.setEnabled(viewModelBtnEnableGetValue);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
                // The organisation-name value from getOrgName goes into mobileInput, including
                // after its own inverse listener has written it back.
                TextBindingAdapter.setText(this.mobileInput, viewModelMobileGetValue);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The id is the number the ClickHandler was built with. Each case copies the handler once
        // and calls it only when it is non-null, so taps before setHandler are ignored. Ids
        // without a case fall to default and do nothing.
        switch (callbackArg_0) {
            case 1: {
                // handler
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onMobileIconClick();
                }
                break;
            }
            case 2: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onConfirmTextClick();
                }
                break;
            }
            case 3: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    // Ids 3 and 4 come from the upload icon and from the image view, and both
                    // reach onCertImgClick.
                    handler.onCertImgClick();
                }
                break;
            }
            case 4: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onCertImgClick();
                }
                break;
            }
            case 5: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onCertTipIconClick();
                }
                break;
            }
            case 6: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onIdCardImgClick();
                }
                break;
            }
            case 7: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onIdCardImgClick();
                }
                break;
            }
            case 8: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onIdCardFrontClick();
                }
                break;
            }
            case 9: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onIdCardFrontClick();
                }
                break;
            }
            case 10: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onIdCardBackClick();
                }
                break;
            }
            case 11: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onIdCardBackClick();
                }
                break;
            }
            case 12: {
                IdentityView handler = this.handler;
                if (handler != null) {
                    handler.onSubmitClick();
                }
                break;
            }
            default:
                break;
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener certNameInputTextAttrChanged = new InverseBindingListener() {

        // Reads the edited text and stores it in getCreditCode's LiveData. With no view model, or
        // when that LiveData is null, the edit is not stored and the view model keeps its old
        // value.
        @Override
        public void onChange() {
            // Inverse of viewModel.certName.getValue()
            String androidTextString = TextBindingAdapter.getText(certNameInput);
            OrgSupplementViewModel viewModel = OrgSupplementBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCertName = viewModel.getCreditCode();
                if (viewModelCertName != null) {
                    // setValue updates synchronously, so any active observer registered under id 2
                    // sets bit 0x4 and schedules the rebind that echoes this text.
                    viewModelCertName.setValue(androidTextString);
                }
            }
        }
    };
    /**
     * This mirrors the certName listener for mobileInput. It writes to getOrgName's LiveData,
     * which is registered under id 3 and marks bit 0x8.
     */
    private InverseBindingListener mobileInputTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.getValue()
            String androidTextString = TextBindingAdapter.getText(mobileInput);
            OrgSupplementViewModel viewModel = OrgSupplementBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelMobile = viewModel.getOrgName();
                if (viewModelMobile != null) {
                    // As above, a null view model or LiveData discards the edit; otherwise the
                    // stored text triggers a pass that re-applies it through setText.
                    viewModelMobile.setValue(androidTextString);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.btnEnable
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.certName
        flag 3 (0x8L): viewModel.mobile
        flag 4 (0x10L): viewModel.userIdentity
        flag 5 (0x20L): viewModel.idCardImg
        flag 6 (0x40L): viewModel.idCardFront
        flag 7 (0x80L): viewModel.certImg
        flag 8 (0x100L): viewModel.idCardBack
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): handler
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.certImg.getValue() not empty
        flag 13 (0x2000L): viewModel.certImg.getValue() empty
        flag 14 (0x4000L): viewModel.idCardFront.getValue() not empty
        flag 15 (0x8000L): viewModel.idCardFront.getValue() empty
        flag 16 (0x10000L): viewModel.idCardImg.getValue() not empty
        flag 17 (0x20000L): viewModel.idCardImg.getValue() empty
        flag 18 (0x40000L): viewModel.idCardBack.getValue() not empty
        flag 19 (0x80000L): viewModel.idCardBack.getValue() empty
    flag mapping end*/
}
