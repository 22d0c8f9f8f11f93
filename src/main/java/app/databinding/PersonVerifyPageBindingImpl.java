/*
 * Binds the identity-verification page's views to a PersonVerifyViewModel and routes clicks to a
 * PersonVerifyListener. Eight LiveData values from the view model are each registered in a
 * numbered slot. When one changes, onFieldChange sets that slot's bit in mDirtyFlags, and the next
 * executeBindings pass re-reads only the LiveData whose masks match. That pass then pushes text,
 * background colours, images, visibility and the submit button's enabled state onto the views. Two
 * EditTexts write user edits back into MutableLiveData through inverse listeners, and clicks on
 * nine views reach onClick through ClickHandler instances, which look up mPresenter only at click
 * time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import adapter.ImageBindingAdapter;
import app.fragment2.PersonVerifyListener;

import cn.udesk.R;

import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;

/**
 * Layout of mDirtyFlags: 0x1 to 0x80 are LiveData slots 0 to 7, in registration order
 * submitReadyLive, cardUrlLive, cardNumLive, isIdCardLive, frontUrlLive, nameLive,
 * cardTypeTextLive, backUrlLive. 0x100 marks a new view model, 0x200 a new presenter and 0x400 a
 * full refresh. Every read and write block in executeBindings includes 0x100 and 0x400 in its
 * mask.
 */
public class PersonVerifyPageBindingImpl extends PersonVerifyBinding3 implements ClickHandler.ClickCallback {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the bindings array for views that have an id but no binding
     * expression; it is filled once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each of these listeners is a ClickHandler built in the constructor with the digit in its
     * name as source id, and onClick dispatches on that id; they are attached only on the 0x400
     * pass.
     */
    @NonNull
    private final View.OnClickListener clickCallback2;
    @NonNull
    private final View.OnClickListener clickCallback5;
    @NonNull
    private final View.OnClickListener clickCallback6;
    @NonNull
    private final View.OnClickListener clickCallback8;
    @NonNull
    private final View.OnClickListener clickCallback7;
    @NonNull
    private final View.OnClickListener clickCallback3;
    @NonNull
    private final View.OnClickListener clickCallback1;
    @NonNull
    private final View.OnClickListener clickCallback9;
    @NonNull
    private final View.OnClickListener clickCallback4;
    // two-way binding of etNum into viewModel.cardNumLive
    @NonNull
    private InverseBindingListener nameInverseListener = new InverseBindingListener() {
        // Runs on each text change in etNum and copies the text into cardNumLive, doing nothing if
        // the view model or that LiveData is null. setValue then fires the slot 2 observer, which
        // schedules setText back onto etNum; TextViewBindingAdapter.setText returns early when the
        // text is unchanged, so the round trip ends there.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNum);
            PersonVerifyViewModel viewModel = PersonVerifyPageBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<java.lang.String> viewModelCardNumLive = null;
            boolean viewModelLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCardNumLive = viewModel.getCardNumLive();
                viewModelLangObjectNull = (viewModelCardNumLive) != (null);
                if (viewModelLangObjectNull) {
                    viewModelCardNumLive.setValue(callbackArg_0);
                }
            }
        }
    };
    // two-way binding of phoneInput into viewModel.nameLive
    @NonNull
    private InverseBindingListener idInverseListener = new InverseBindingListener() {
        // Same round trip as the listener above, but from phoneInput into nameLive, whose slot 5
        // observer feeds setText back onto phoneInput.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            PersonVerifyViewModel viewModel = PersonVerifyPageBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<java.lang.String> viewModelNameLive = null;
            boolean viewModelLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelNameLive = viewModel.getNameLive();
                viewModelLangObjectNull = (viewModelNameLive) != (null);
                if (viewModelLangObjectNull) {
                    viewModelNameLive.setValue(callbackArg_0);
                }
            }
        }
    };
    // views
    @NonNull
    private final ImageView mboundView10;
    /**
     * Held here rather than in the base class; its enabled state follows submitReadyLive, and it
     * clicks through source id 9.
     */
    @NonNull
    private final Button btnSubmit;
    /**
     * Only receives a click listener (source id 2); no data is bound to it.
     */
    @NonNull
    private final ImageView mboundView4;
    /**
     * Its visibility is bound to whether frontUrlLive is empty, and it clicks through source id 5.
     */
    @NonNull
    private final ImageView mboundView8;
    /**
     * Pending-change bits, guarded by synchronized(this). Starting at -1 marks every bit dirty
     * until the constructor's invalidateAll replaces the value with 0x400.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These views take array indices 13 to 26, after the indices used by the views that carry
        // binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.udesk.R.id.llPersonVerify, 13);
        sViewsWithIds.put(cn.udesk.R.id.person_verify_id_hint, 14);
        sViewsWithIds.put(cn.udesk.R.id.ivPhotoId, 15);
        sViewsWithIds.put(cn.udesk.R.id.person_verify_hand_id_photo_hint, 16);
        sViewsWithIds.put(cn.udesk.R.id.clHandIdPhoto, 17);
        sViewsWithIds.put(cn.udesk.R.id.ivOK, 18);
        sViewsWithIds.put(cn.udesk.R.id.slashView, 19);
        sViewsWithIds.put(cn.udesk.R.id.ivNO, 20);
        sViewsWithIds.put(cn.udesk.R.id.llPhotoNecessity, 21);
        sViewsWithIds.put(cn.udesk.R.id.tvCardType, 22);
        sViewsWithIds.put(cn.udesk.R.id.ivSelectCardType, 23);
        sViewsWithIds.put(cn.udesk.R.id.tvCardTypeSub, 24);
        sViewsWithIds.put(cn.udesk.R.id.ivSelectCardTypeSub, 25);
        sViewsWithIds.put(cn.udesk.R.id.person_verify_code_hint, 26);
    }

    /**
     * Works in two phases. First, for each LiveData whose mask matches, it re-registers the slot
     * observer so a replaced view model's LiveData is the one observed, and reads the value into
     * locals. Then it writes those locals to the views under the same masks. Example: after only
     * frontUrlLive changes, mDirtyFlags is 0x10, so only the 0x510 blocks run, and just the
     * ivPhotoFront background and image and the mboundView8 visibility are rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsIdCardLiveValue = null;
        boolean viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmpty = false;
        boolean viewModelHandPhotoViewModelSubmitReadyLiveBindingAdapterCast = false;
        int colorTransparentByteBuddy100 = 0;
        java.lang.String viewModelCardNumLiveValue = null;
        java.lang.String viewModelCardUrlLiveValue = null;
        java.lang.String viewModelFrontUrlLiveValue = null;
        java.lang.String viewModelNameLiveValueAndroidStringEmptyL = null;
        int viewModelIdCardFrontViewModelFrontUrlTextViewAndroidStringEmptyViewModelCardUrlTextViewAndroidStringEmptyValue = 0;
        java.lang.String viewModelIdCardBackViewModelBackUrlL = null;
        java.lang.String viewModelCardTypeTextLiveValueAndroidStringEmptyL = null;
        boolean viewModelFrontUrlTextViewAndroidStringEmpty = false;
        int viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmptyValue = 0;
        PersonVerifyViewModel viewModel = this.viewModel;
        boolean viewModelCardUrlTextViewAndroidStringEmptyBindingAdapterF = false;

        // 0x5ff is the union of every block below: the eight slot bits plus 0x100 and 0x400.
        if ((dirtyFlags & 0x5ffL) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                LiveData<java.lang.Boolean> viewModelSubmitReadyLive = null;
                if (viewModel != null) {
                    // read viewModel.submitReadyLive
                    viewModelSubmitReadyLive = viewModel.getSubmitReadyLive();
                }
                // Moves the slot 0 observer onto this LiveData, or drops it when null, so later
                // changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelSubmitReadyLive);
                // safeUnbox turns a null LiveData or null value into false, so the submit button
                // stays disabled until submitReadyLive holds true.
                viewModelHandPhotoViewModelSubmitReadyLiveBindingAdapterCast = ViewDataBinding.safeUnbox(viewModelSubmitReadyLive != null ? viewModelSubmitReadyLive.getValue() : null);
            }
            if ((dirtyFlags & 0x502L) != 0) {
                LiveData<java.lang.String> viewModelCardUrlLive = null;
                if (viewModel != null) {
                    // read viewModel.cardUrlLive
                    viewModelCardUrlLive = viewModel.getCardUrlLive();
                }
                updateLiveDataRegistration(1, viewModelCardUrlLive);
                if (viewModelCardUrlLive != null) {
                    viewModelCardUrlLiveValue = viewModelCardUrlLive.getValue();
                }
                // A null LiveData, a null value and a zero-length URL all count as no hand photo
                // here.
                viewModelCardUrlTextViewAndroidStringEmptyBindingAdapterF = TextUtils.isEmpty(viewModelCardUrlLiveValue);
                if ((dirtyFlags & 0x502L) != 0) {
                    if (viewModelCardUrlTextViewAndroidStringEmptyBindingAdapterF) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // No photo gives a transparent background; a photo gives the other colour resource
                // behind the loaded image.
                colorTransparentByteBuddy100 = viewModelCardUrlTextViewAndroidStringEmptyBindingAdapterF ? getColorFromResource(ivPhotoHand, R.color.transparent) : getColorFromResource(ivPhotoHand, 2131099715);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                MutableLiveData<java.lang.String> viewModelCardNumLive = null;
                if (viewModel != null) {
                    // read viewModel.cardNumLive
                    viewModelCardNumLive = viewModel.getCardNumLive();
                }
                // Slot 2 is the same MutableLiveData that nameInverseListener writes to, so user
                // edits come back here as a 0x4 change.
                updateLiveDataRegistration(2, viewModelCardNumLive);
                if (viewModelCardNumLive != null) {
                    viewModelCardNumLiveValue = viewModelCardNumLive.getValue();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsIdCardLive = null;
                if (viewModel != null) {
                    // read viewModel.isIdCardLive
                    viewModelIsIdCardLive = viewModel.isIdCardLive();
                }
                // The value stays boxed and goes straight to bindVisible for ivNOItem, null
                // included.
                updateLiveDataRegistration(3, viewModelIsIdCardLive);
                if (viewModelIsIdCardLive != null) {
                    viewModelIsIdCardLiveValue = viewModelIsIdCardLive.getValue();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                LiveData<java.lang.String> viewModelFrontUrlLive = null;
                if (viewModel != null) {
                    // read viewModel.frontUrlLive
                    viewModelFrontUrlLive = viewModel.getFrontUrlLive();
                }
                updateLiveDataRegistration(4, viewModelFrontUrlLive);
                if (viewModelFrontUrlLive != null) {
                    viewModelFrontUrlLiveValue = viewModelFrontUrlLive.getValue();
                }
                viewModelFrontUrlTextViewAndroidStringEmpty = TextUtils.isEmpty(viewModelFrontUrlLiveValue);
                if ((dirtyFlags & 0x510L) != 0) {
                    if (viewModelFrontUrlTextViewAndroidStringEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // Same choice as for the hand photo, written with the condition inverted: a
                // non-empty front URL selects the other colour resource and an empty one selects
                // transparent.
                viewModelIdCardFrontViewModelFrontUrlTextViewAndroidStringEmptyViewModelCardUrlTextViewAndroidStringEmptyValue = getColorFromResource(ivPhotoFront, !viewModelFrontUrlTextViewAndroidStringEmpty ? 2131099715 : R.color.transparent);
            }
            if ((dirtyFlags & 0x520L) != 0) {
                MutableLiveData<java.lang.String> viewModelNameLive = null;
                if (viewModel != null) {
                    // read viewModel.nameLive
                    viewModelNameLive = viewModel.getNameLive();
                }
                // Slot 5 is written by idInverseListener from phoneInput.
                updateLiveDataRegistration(5, viewModelNameLive);
                if (viewModelNameLive != null) {
                    viewModelNameLiveValueAndroidStringEmptyL = viewModelNameLive.getValue();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                LiveData<java.lang.String> viewModelCardTypeTextLive = null;
                if (viewModel != null) {
                    // read viewModel.cardTypeTextLive
                    viewModelCardTypeTextLive = viewModel.getCardTypeTextLive();
                }
                // Text for tvSelectCard only; no inverse listener writes this one.
                updateLiveDataRegistration(6, viewModelCardTypeTextLive);
                if (viewModelCardTypeTextLive != null) {
                    viewModelCardTypeTextLiveValueAndroidStringEmptyL = viewModelCardTypeTextLive.getValue();
                }
            }
            if ((dirtyFlags & 0x580L) != 0) {
                LiveData<java.lang.String> viewModelBackUrlLive = null;
                if (viewModel != null) {
                    // read viewModel.backUrlLive
                    viewModelBackUrlLive = viewModel.getBackUrlLive();
                }
                updateLiveDataRegistration(7, viewModelBackUrlLive);
                if (viewModelBackUrlLive != null) {
                    viewModelIdCardBackViewModelBackUrlL = viewModelBackUrlLive.getValue();
                }
                viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmpty = TextUtils.isEmpty(viewModelIdCardBackViewModelBackUrlL);
                if ((dirtyFlags & 0x580L) != 0) {
                    if (viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // Same empty-versus-non-empty colour choice, applied to the back photo.
                viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmptyValue = viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmpty ? getColorFromResource(ivPhotoBack, R.color.transparent) : getColorFromResource(ivPhotoBack, 2131099715);
            }
        }
        // Runs when cardNumLive changes or on a full refresh, including the echo of the user's own
        // edit.
        if ((dirtyFlags & 0x504L) != 0) {
            TextViewBindingAdapter.setText(this.etNum, viewModelCardNumLiveValue);
        }
        // Watchers and click listeners never change, so they are wired only on the 0x400 pass;
        // setViewModel alone (0x100) does not re-attach them. The source ids map to views as
        // follows: 1 tvSelectCard, 2 mboundView4, 3 ivOKItem, 4 ivPhotoHand, 5 mboundView8, 6
        // ivPhotoFront, 7 mboundView10, 8 ivPhotoBack, 9 btnSubmit.
        if ((dirtyFlags & 0x400L) != 0) {
            // Passes only the inverse listener, so every text change runs
            // nameInverseListener.onChange and reaches cardNumLive.
            TextViewBindingAdapter.setTextWatcher(this.etNum, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameInverseListener);
            ViewClickBindings.setThrottledClickListener(this.ivPhotoBack, clickCallback8, null);
            ViewClickBindings.setThrottledClickListener(this.ivPhotoFront, clickCallback6, null);
            ViewClickBindings.setThrottledClickListener(this.ivOKItem, clickCallback3, null);
            ViewClickBindings.setThrottledClickListener(this.ivPhotoHand, clickCallback4, null);
            ViewClickBindings.setThrottledClickListener(this.mboundView10, clickCallback7, null);
            ViewClickBindings.setThrottledClickListener(this.btnSubmit, clickCallback9, null);
            ViewClickBindings.setThrottledClickListener(this.mboundView4, clickCallback2, null);
            ViewClickBindings.setThrottledClickListener(this.mboundView8, clickCallback5, null);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, idInverseListener);
            ViewClickBindings.setThrottledClickListener(this.tvSelectCard, clickCallback1, null);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            ViewBindingAdapters.bindVisible(this.ivNOItem, viewModelIsIdCardLiveValue);
        }
        // Back photo: it gets a background colour and an image load with a placeholder drawable at
        // CENTER_INSIDE, and mboundView10's visibility is bound to whether the back URL is empty.
        if ((dirtyFlags & 0x580L) != 0) {
            ViewBindingAdapter.setBackground(this.ivPhotoBack, Converters.convertColorToDrawable(viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmptyValue));
            ImageBindingAdapter.loadImage(this.ivPhotoBack, viewModelIdCardBackViewModelBackUrlL, AppCompatResources.getDrawable(this.ivPhotoBack.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
            ViewBindingAdapters.bindVisible(this.mboundView10, viewModelIdCardBackViewModelBackUrlTextViewAndroidStringEmpty);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // Front photo, handled the same way, with mboundView8's visibility tied to an empty
            // front URL.
            ViewBindingAdapter.setBackground(this.ivPhotoFront, Converters.convertColorToDrawable(viewModelIdCardFrontViewModelFrontUrlTextViewAndroidStringEmptyViewModelCardUrlTextViewAndroidStringEmptyValue));
            ImageBindingAdapter.loadImage(this.ivPhotoFront, viewModelFrontUrlLiveValue, AppCompatResources.getDrawable(this.ivPhotoFront.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
            ViewBindingAdapters.bindVisible(this.mboundView8, viewModelFrontUrlTextViewAndroidStringEmpty);
        }
        // Hand photo: ivOKItem's visibility is bound to whether cardUrlLive is empty, plus the
        // same background and image load as the other two photos.
        if ((dirtyFlags & 0x502L) != 0) {
            ViewBindingAdapters.bindVisible(this.ivOKItem, viewModelCardUrlTextViewAndroidStringEmptyBindingAdapterF);
            ViewBindingAdapter.setBackground(this.ivPhotoHand, Converters.convertColorToDrawable(colorTransparentByteBuddy100));
            ImageBindingAdapter.loadImage(this.ivPhotoHand, viewModelCardUrlLiveValue, AppCompatResources.getDrawable(this.ivPhotoHand.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.btnSubmit.setEnabled(viewModelHandPhotoViewModelSubmitReadyLiveBindingAdapterCast);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelNameLiveValueAndroidStringEmptyL);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBindingAdapter.setText(this.tvSelectCard, viewModelCardTypeTextLiveValueAndroidStringEmptyL);
        }
    }

    /**
     * True while any bit is set, including the initial -1 before invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x400 rather than OR-ing it in; because every mask in executeBindings includes
     * 0x400, the next pass re-reads every LiveData and re-attaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and the case for slot n sets
     * bit 1 << n. Slots 0 to 7 are, in order, submitReadyLive, cardUrlLive, cardNumLive,
     * isIdCardLive, frontUrlLive, nameLive, cardTypeTextLive and backUrlLive. A true return makes
     * the base class schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHandPhoto((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubmitEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIdCardFront((LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelName((MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvatarUrl((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIdCardBack((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * A null presenter makes any click a no-op. Because the presenter is read here at click time,
     * setPresenter's 0x200 bit appears in no executeBindings mask. Several ids share a method: 5
     * and 6 call onIdActionClick, 3 and 4 call onCodeActionClick, and 7 and 8 call
     * onBackPhotoClick.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onIdActionClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSubmitClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onIdActionClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackPhotoClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCodeActionClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCodeActionClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackPhotoClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                PersonVerifyListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onFrontPhotoClick();
                }
                break;
            }
        }
    }

    /**
     * Id 146 routes to setViewModel and id 50 to setPresenter. Both are unchecked casts, so a
     * wrong type throws ClassCastException. Any other id returns false, reporting that the
     * variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (146 == variableId) {
            setViewModel((PersonVerifyViewModel) variable);
        }        else if (50 == variableId) {
            setPresenter((PersonVerifyListener) variable);
        }        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks 0x200 and notifies observers of property 50 before asking for a
     * rebind.
     */
    @Override
    public void setPresenter(@Nullable PersonVerifyListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * A new view model sets 0x100, which every read block includes, so all eight slots are re-read
     * and re-registered against it. Passing null unregisters them all, and the views then receive
     * null text, false flags and the null-URL colour choices.
     */
    @Override
    public void setViewModel(@Nullable PersonVerifyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Collects 27 views from the inflated root into an array, which the private constructor then
     * indexes.
     */
    public PersonVerifyPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * The 8 passed to the base class is the number of LiveData slots (0 to 7) used with
     * updateLiveDataRegistration.
     */
    private PersonVerifyPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (EditText) bindings[3]
            , (View) bindings[19]
            , (ConstraintLayout) bindings[7]
            , (View) bindings[17]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[24]
            , (ImageView) bindings[11]
            , (TextView) bindings[25]
            , (TextView) bindings[22]
            , (ImageView) bindings[9]
            , (TextView) bindings[23]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (EditText) bindings[1]
            , (View) bindings[15]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[26]
            , (TextView) bindings[2]
            );
        // Clears the tags used to locate the bound views, so they no longer hold binding markers.
        this.etNum.setTag(null);
        this.ivNOItem.setTag(null);
        this.ivPhotoBack.setTag(null);
        this.ivPhotoFront.setTag(null);
        this.ivOKItem.setTag(null);
        this.ivPhotoHand.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.btnSubmit = (Button) bindings[12];
        this.btnSubmit.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.phoneInput.setTag(null);
        this.scrollView.setTag(null);
        this.tvSelectCard.setTag(null);
        setRootTag(root);
        // Each ClickHandler gets this binding and the source id that onClick switches on.
        clickCallback2 = new ClickHandler(this, 2);
        clickCallback5 = new ClickHandler(this, 5);
        clickCallback6 = new ClickHandler(this, 6);
        clickCallback8 = new ClickHandler(this, 8);
        clickCallback7 = new ClickHandler(this, 7);
        clickCallback3 = new ClickHandler(this, 3);
        clickCallback1 = new ClickHandler(this, 1);
        clickCallback9 = new ClickHandler(this, 9);
        clickCallback4 = new ClickHandler(this, 4);
        // Schedules the first full binding pass, which fills every view and attaches the listeners
        // created above.
        invalidateAll();
    }
    /**
     * Slot 2 (cardNumLive): fieldId 0 means the LiveData's value changed, which marks 0x4; other
     * field ids are ignored and return false.
     */
    private boolean onChangeViewModelErrorMessage(MutableLiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (cardTypeTextLive) marks 0x40.
     */
    private boolean onChangeViewModelAvatarUrl(LiveData<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (backUrlLive) marks 0x80.
     */
    private boolean onChangeViewModelIdCardBack(LiveData<java.lang.String> ViewModelIdCardBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (frontUrlLive) marks 0x10.
     */
    private boolean onChangeViewModelIdCardFront(LiveData<java.lang.String> ViewModelIdCardFront, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (cardUrlLive) marks 0x2.
     */
    private boolean onChangeViewModelHandPhoto(LiveData<java.lang.String> ViewModelHandPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (isIdCardLive) marks 0x8.
     */
    private boolean onChangeViewModelSubmitEnabled(LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 (submitReadyLive) marks 0x1.
     */
    private boolean onChangeViewModelLoading(LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (nameLive) marks 0x20.
     */
    private boolean onChangeViewModelName(MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
