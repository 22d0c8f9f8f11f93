/*
 * Binds an album creation form to a CreateAlbumViewModel and an AlbumClickListener. Four LiveData
 * values from the view model (getLabel, getDescription, getCategoryText, getCoverUrl) are observed
 * in slots 0 to 3. A change, or a call to setViewModel or setHandler, sets a bit in mDirtyFlags
 * and requests a rebind, and executeBindings refreshes only the affected views. Edits in the two
 * text inputs flow back into getLabel and getDescription through inverse listeners installed on
 * the full rebind; these fire the observers in turn and so recompute whether the submit button is
 * enabled. Clicks on the submit button, the cover image and titleCount go through cached listener
 * stubs to the handler.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;

import adapter.ImageBindingAdapter;

import app.binding.click.ViewClickBindings;

import fm.qingting.live.page.album.CreateAlbumFragment;
import fm.qingting.live.page.album.CreateAlbumViewModel;

import io.rong.imkit.R;

import resources.ResourceUtils;

public class CreateAlbumFragmentBinding extends CreateAlbumBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 7 to 13 of the bindings array, for views located by
     * id instead of by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * These stubs are cached and reused across binding passes; executeBindings only swaps the
     * handler inside them.
     */
    private FinishClickListener mFinishListener;
    private PrimaryClickListener mPrimaryListener;
    private SecondaryClickListener mSecondaryListener;
    /**
     * Pushes the title input's text into the view model's getLabel LiveData. The view model is
     * read when the edit happens, so edits made while there is no view model, or while that
     * LiveData is null, are dropped. setValue notifies the slot 0 observer, which sets bit 0x1, so
     * the title and the submit state are bound again.
     */
    private InverseBindingListener mNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleName = TextBindingAdapter.getTextString(titleInput);
            CreateAlbumViewModel model = viewModel;
            boolean modelJavaLangObjectNull = (model) != null;
            MutableLiveData<String> titleLiveData = null;
            if (modelJavaLangObjectNull) {
                titleLiveData = model.getLabel();

                boolean titleLiveDataJavaLangObjectNull = (titleLiveData) != null;
                if (titleLiveDataJavaLangObjectNull) {
                    titleLiveData.setValue(titleName);
                }
            }
        }
    };
    /**
     * Works like mNameCallback, but copies descriptionInput's text into getDescription, the slot 1
     * LiveData, whose observer sets bit 0x2.
     */
    private InverseBindingListener mDescCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String descName = TextBindingAdapter.getTextString(descriptionInput);
            CreateAlbumViewModel model = viewModel;
            boolean modelJavaLangObjectNull = (model) != null;
            MutableLiveData<String> descLiveData = null;
            if (modelJavaLangObjectNull) {
                descLiveData = model.getDescription();

                boolean descLiveDataJavaLangObjectNull = (descLiveData) != null;
                if (descLiveDataJavaLangObjectNull) {
                    descLiveData.setValue(descName);
                }
            }
        }
    };
    /**
     * Bits: 0x1 getLabel value, 0x2 getDescription value, 0x4 getCategoryText value, 0x8
     * getCoverUrl value, 0x10 viewModel set, 0x20 handler set, 0x40 full rebind. Higher bits exist
     * only in the local copy inside executeBindings, where 0x2000, 0x800 and 0x200 select deferred
     * reads.
     */
    private long mDirtyFlags = -1;
    private final ImageView mCoverImage;

    static {
        sViewsWithIds.put(2131297661, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(2131296633, 9);
        sViewsWithIds.put(2131297897, 10);
        sViewsWithIds.put(2131296625, 11);
        sViewsWithIds.put(2131297912, 12);
        sViewsWithIds.put(2131296626, 13);
    }

    public CreateAlbumFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CreateAlbumFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
                , (Button) bindings[6], (View) bindings[11], (View) bindings[13], (View) bindings[9], (EditText) bindings[5]
                , (EditText) bindings[3], (ImageView) bindings[1], (RelativeLayout) bindings[0], (NestedScrollView) bindings[7]
                , (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[8]
        );
        this.submitButton.setTag(null);
        this.titleInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.coverImage.setTag(null);
        this.mCoverImage = (ImageView) bindings[2];
        this.mCoverImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleCount.setTag(null);
        setRootTag(root);
        // Runs last, so all fields are assigned before the first binding pass.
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
                // 0x40 is in every mask executeBindings tests, so it alone rebinds all views; it
                // is also the only bit that installs the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 getLabel, 1 getDescription, 2
        // getCategoryText, 3 getCoverUrl.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDesc((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCover((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        // LiveData observers report field id 0; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(LiveData<String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCover(LiveData<String> ViewModelCover, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            setViewModel((CreateAlbumViewModel) variable);
        }
        else if (50 == variableId) {
            setHandler((CreateAlbumFragment.AlbumClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(CreateAlbumFragment.AlbumClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x20 appears only in mask 0x60, so a new handler only rewires the three click
            // listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CreateAlbumViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every data mask, so a new view model re-reads and re-registers all four
            // LiveData values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set afterwards schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateAlbumViewModel viewModel = this.viewModel;
        CreateAlbumFragment.AlbumClickListener handler = this.handler;
        LiveData<String> viewModelTitle;
        String viewModelTitleGet;
        LiveData<String> viewModelSubtitle;
        String viewModelSubtitleGet;
        LiveData<String> viewModelDesc;
        String viewModelDescGet;
        boolean viewModelDescGetJavaLangStringIsEmpty;
        String viewModelCoverGet;
        boolean viewModelCoverGetJavaLangStringIsEmpty;
        // Mask 0x5f covers all four LiveData bits plus the view model and full bits, because the
        // submit state depends on all four values.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Each LiveData is read and registered here only when its own bit, 0x10 or 0x40 is
            // set; otherwise its locals stay null and the deferred reads below fetch it if the
            // submit check needs it.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getLabel();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.getValue();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitle = null;
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getDescription();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitle = null;
                viewModelSubtitleGet = null;
            }
            long descFlags = dirtyFlags & 0x54L;
            if (descFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.desc
                    viewModelDesc = viewModel.getCategoryText();
                } else {
                    viewModelDesc = null;
                }
                updateLiveDataRegistration(2, viewModelDesc);
                if (viewModelDesc != null) {
                    viewModelDescGet = viewModelDesc.getValue();
                } else {
                    viewModelDescGet = null;
                }
                viewModelDescGetJavaLangStringIsEmpty = TextUtils.isEmpty(viewModelDescGet);
                if (descFlags != 0) {
                    if (viewModelDescGetJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelDesc = null;
                viewModelDescGet = null;
                viewModelDescGetJavaLangStringIsEmpty = false;
            }
            LiveData<String> viewModelCover;
            // The cover is read on every pass through this block because it is the first value the
            // submit check looks at.
            if (viewModel != null) {
                // read viewModel.cover
                viewModelCover = viewModel.getCoverUrl();
            } else {
                viewModelCover = null;
            }
            updateLiveDataRegistration(3, viewModelCover);
            if (viewModelCover != null) {
                viewModelCoverGet = viewModelCover.getValue();
            } else {
                viewModelCoverGet = null;
            }
            viewModelCoverGetJavaLangStringIsEmpty = TextUtils.isEmpty(viewModelCoverGet);
            // 0x2000 marks a non-empty cover, meaning the category text must be known to decide
            // the submit state.
            if ((dirtyFlags & 0x5fL) != 0) {
                if (viewModelCoverGetJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            viewModelCoverGetJavaLangStringIsEmpty = false;
            viewModelTitle = null;
            viewModelTitleGet = null;
            viewModelDesc = null;
            viewModelSubtitle = null;
            viewModelSubtitleGet = null;
            viewModelDescGet = null;
            viewModelDescGetJavaLangStringIsEmpty = false;
            viewModelCoverGet = null;
        }
        FinishClickListener finishListener;
        PrimaryClickListener primaryListener;
        SecondaryClickListener secondaryListener;
        // Listeners are rebuilt only when the handler or full bit is set and a handler exists;
        // otherwise all three stay null and null is passed to setOnClick.
        if ((dirtyFlags & 0x60L) != 0 && handler != null) {
            FinishClickListener finish = this.mFinishListener;
            if (finish == null) {
                finish = new FinishClickListener();
                this.mFinishListener = finish;
            }
            // setValue returns the stub itself because handler is non-null here, so an installed
            // stub never holds a null listener.
            finishListener = finish.setValue(handler);
            PrimaryClickListener primary = this.mPrimaryListener;
            if (primary == null) {
                primary = new PrimaryClickListener();
                this.mPrimaryListener = primary;
            }
            primaryListener = primary.setValue(handler);
            SecondaryClickListener secondary = this.mSecondaryListener;
            if (secondary == null) {
                secondary = new SecondaryClickListener();
                this.mSecondaryListener = secondary;
            }
            secondaryListener = secondary.setValue(handler);
        } else {
            secondaryListener = null;
            finishListener = null;
            primaryListener = null;
        }
        // Deferred read: if only getLabel changed, for instance, the category text was skipped
        // above, so a non-empty cover re-reads it here and re-registers slot 2.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelDesc = viewModel.getCategoryText();
            }
            updateLiveDataRegistration(2, viewModelDesc);
            if (viewModelDesc != null) {
                viewModelDescGet = viewModelDesc.getValue();
            }
            viewModelDescGetJavaLangStringIsEmpty = TextUtils.isEmpty(viewModelDescGet);
            if ((dirtyFlags & 0x54L) != 0) {
                dirtyFlags |= viewModelDescGetJavaLangStringIsEmpty ? 0x100L : 0x80L;
            }
        }
        long coverDescFlags = dirtyFlags & 0x5fL;
        boolean coverOrDescEmpty;
        // The check runs in order cover, getCategoryText, getDescription, getLabel, and each later
        // value is read only when every earlier one is non-empty, as marked by 0x2000, 0x800 and
        // 0x200. Example: a non-empty cover with empty category text gives true here, so
        // description and label are never read and the button ends up disabled.
        if (coverDescFlags != 0) {
            // read TextUtils.isEmpty(viewModel.cover.getValue()) ? true : TextUtils.isEmpty(viewModel.desc.getValue())
            if (viewModelCoverGetJavaLangStringIsEmpty) {
                coverOrDescEmpty = true;
            } else {
                coverOrDescEmpty = viewModelDescGetJavaLangStringIsEmpty;
            }
            if (coverDescFlags != 0) {
                if (coverOrDescEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        } else {
            coverOrDescEmpty = false;
        }
        // With empty or missing category text, titleCount shows a string resource instead; outside
        // mask 0x54 the value is unused because titleCount is not updated.
        String descText = (dirtyFlags & 0x54L) != 0 ? viewModelDescGetJavaLangStringIsEmpty ? titleCount.getResources().getString(2131755092) : viewModelDescGet : null;
        boolean subtitleOrAboveEmpty;
        // 0x800 marks that the cover and category text are both non-empty, so the getDescription
        // value decides the next step.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelSubtitle = viewModel.getDescription();
            }
            updateLiveDataRegistration(1, viewModelSubtitle);
            if (viewModelSubtitle != null) {
                viewModelSubtitleGet = viewModelSubtitle.getValue();
            }
            subtitleOrAboveEmpty = TextUtils.isEmpty(viewModelSubtitleGet);
        } else {
            subtitleOrAboveEmpty = false;
        }
        long subtitleFlags = dirtyFlags & 0x5fL;
        if (subtitleFlags != 0) {
            if (coverOrDescEmpty) {
                subtitleOrAboveEmpty = true;
            }
            if (subtitleFlags != 0) {
                if (subtitleOrAboveEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        } else {
            subtitleOrAboveEmpty = false;
        }
        boolean anyEmpty;
        // 0x200 marks that the first three values are non-empty, so the label's emptiness settles
        // the result.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getLabel();
            }
            updateLiveDataRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleGet = viewModelTitle.getValue();
            }
            anyEmpty = TextUtils.isEmpty(viewModelTitleGet);
        } else {
            anyEmpty = false;
        }
        long titleFlags = dirtyFlags & 0x5fL;
        boolean tmpSubmitButtonEnabled;
        if (titleFlags != 0) {
            if (subtitleOrAboveEmpty) {
                anyEmpty = true;
            }
            if (titleFlags != 0) {
                dirtyFlags |= anyEmpty ? 0x10000L : 0x8000L;
            }
            // the submit button is enabled only when cover, desc, subtitle and title are all filled
            tmpSubmitButtonEnabled = !anyEmpty;
        } else {
            tmpSubmitButtonEnabled = false;
        }
        if ((dirtyFlags & 0x5fL) != 0) {
            // A null view model gives a null cover, which counts as empty, so the button stays
            // disabled.
            this.submitButton.setEnabled(tmpSubmitButtonEnabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Routing: submitButton to onClickFinish, the cover ImageView from slot 2 to
            // onClickCover, and titleCount to onClassifyClick.
            ViewClickBindings.setOnClick(this.submitButton, finishListener, null);
            ViewClickBindings.setOnClick(this.mCoverImage, primaryListener, null);
            ViewClickBindings.setOnClick(this.titleCount, secondaryListener, null);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextBindingAdapter.setText(this.titleInput, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Installed only on the full rebind; the callbacks read the view model at edit time,
            // so a new view model needs no new watcher.
            TextBindingAdapter.setTextWatcher(this.titleInput, null, null, null, mNameCallback);
            TextBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, mDescCallback);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextBindingAdapter.setText(this.descriptionInput, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            ImageView coverView = this.coverImage;
            // Loads the cover URL into coverImage together with a drawable and a dimension read
            // from resources; runs on a cover change, a new view model or a full rebind (mask
            // 0x58).
            ImageBindingAdapter.loadImage(coverView, viewModelCoverGet, ResourceUtils.getDrawable(coverView.getContext(), 2131230816), null
                , this.coverImage.getResources().getDimension(2131165310), null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextBindingAdapter.setText(this.titleCount, descText);
        }
    }
    // Listener Stub Implementations
    public static class FinishClickListener implements android.view.View.OnClickListener{
        private CreateAlbumFragment.AlbumClickListener listener;
        /**
         * Returns null for a null listener, so the caller passes no listener instead of a stub
         * whose onClick would call through null.
         */
        public FinishClickListener setValue(CreateAlbumFragment.AlbumClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.listener.onClickFinish(view);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private CreateAlbumFragment.AlbumClickListener listener;
        /**
         * Same contract as FinishClickListener; the click goes to onClassifyClick.
         */
        public SecondaryClickListener setValue(CreateAlbumFragment.AlbumClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.listener.onClassifyClick(view);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private CreateAlbumFragment.AlbumClickListener listener;
        /**
         * Same contract as FinishClickListener; the click goes to onClickCover.
         */
        public PrimaryClickListener setValue(CreateAlbumFragment.AlbumClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.listener.onClickCover(view);
        }
    }
}
