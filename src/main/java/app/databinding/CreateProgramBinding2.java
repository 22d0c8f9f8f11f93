/*
 * Binds a create-program screen's views to a CreateProgramViewModel and a
 * CreateProgramClickHandler. Setting either variable, or a change in one of the eight LiveData
 * values the view model exposes, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose bits are set. Empty text
 * values fall back to resource strings and colours. The two submit buttons are enabled only when
 * both the album title and the trimmed title are non-empty. The title EditText writes user edits
 * back into the view model's title2 LiveData, and click listeners are reusable forwarders that
 * each call one handler method.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.click.ViewClickBindings;
import adapter.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import app.createprogram.label.CreateProgramFragment;
import app.message2.Program;
import app.ui.recycler.RecyclerBinder;
import resources.ResourceUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.createprogram.CreateProgramViewModel;
import fm.qingting.live.page.createprogram.LabelItem;
import fm.qingting.live.view.MusicPlayView;
import fm.qingting.live.view.TitleBarView;

import java.util.List;

/**
 * Dirty-bit scheme used throughout: bits 0x1 to 0x80 are the eight LiveData slots in the order
 * description, intro words, category name, thumb, album title, loading, labels, title2; 0x100 is a
 * new view model, 0x200 a new handler and 0x400 a full invalidation. A mask such as 0x501
 * therefore reads "full refresh, new view model, or description changed", and every view-updating
 * mask includes 0x400.
 */
public class CreateProgramBinding2 extends CreateProgramBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array for views that have an id but no binding
     * expressions, here slots 16 to 28. The static block fills it at class load, before any
     * constructor passes it to mapBindings. Slots 0 to 15 hold the views that do carry
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297863, 16);
        sViewsWithIds.put(2131297865, 17);
        sViewsWithIds.put(2131297852, 18);
        sViewsWithIds.put(2131296631, 19);
        sViewsWithIds.put(2131296948, 20);
        sViewsWithIds.put(2131297893, 21);
        sViewsWithIds.put(2131297951, 22);
        sViewsWithIds.put(2131297889, 23);
        sViewsWithIds.put(2131296333, 24);
        sViewsWithIds.put(2131296959, 25);
        sViewsWithIds.put(2131297944, 26);
        sViewsWithIds.put(2131296962, 27);
        sViewsWithIds.put(2131297950, 28);
    }

    // views
    private final TextView mActionView;
    /**
     * This field, the one above it and those below are layout views updated only by this class.
     * Each is read from a fixed bindings slot in the constructor and never reassigned.
     */
    private final TextView mCancelView;
    private final Button mFirstButton;
    private final ImageView mImageView;
    private final Button mSecondButton;
    private final TextView mSubtitleView;
    private final Button mThirdButton;
    private final ConstraintLayout mRootView;
    // variables
    private DescriptionClickForwarder mDescriptionClickForwarder;
    /**
     * Each forwarder field, like the one above, starts null and is created on the first binding
     * pass that has a non-null handler. It is then reused through setValue, so a handler change
     * does not allocate new listeners.
     */
    private IntroductionClickForwarder mIntroductionClickForwarder;
    private CoverClickForwarder mCoverClickForwarder;
    private SettingsClickForwarder mSettingsClickForwarder;
    private AlbumClickForwarder mAlbumClickForwarder;
    private SaveDraftClickForwarder mSaveDraftClickForwarder;
    private PublishClickForwarder mPublishClickForwarder;
    private CategoryClickForwarder mCategoryClickForwarder;
    private CreateProgramClickForwarder mCreateProgramClickForwarder;
    // writes the edited title back into viewModel.title2
    private InverseBindingListener mTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of searchInput and stores it in title2. Nothing is written
            // when the view model or its title2 LiveData is null, so typing before a view model is
            // set is not kept.
            String callbackArg_0 = TextBindingAdapter.getTextString(searchInput);
            CreateProgramViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelTitle2 = viewModel.getTitle2();
                if (viewModelTitle2 != null) {
                    viewModelTitle2.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400. Each
     * method here reads or writes it only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Forwards a click to onClickSaveDraft on the stored handler. setValue stores the handler and
     * returns this, or null when the handler is null, so the caller gets no listener at all when
     * there is no handler.
     */
    public static class SaveDraftClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public SaveDraftClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickSaveDraft(arg0);
        }
    }
    /**
     * Same pattern, calling onClickGuide; executeBindings attaches it to tapIntro.
     */
    public static class IntroductionClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public IntroductionClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickGuide(arg0);
        }
    }
    /**
     * Same pattern, calling onClickPublish; attached to mThirdButton.
     */
    public static class PublishClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public PublishClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickPublish(arg0);
        }
    }
    /**
     * Same pattern, calling onClickAlbum; attached to mSubtitleView.
     */
    public static class AlbumClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public AlbumClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickAlbum(arg0);
        }
    }
    /**
     * Same pattern, calling onClickSettings; attached to mCancelView.
     */
    public static class SettingsClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public SettingsClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickSettings(arg0);
        }
    }
    /**
     * Same pattern, calling onClickIntroduction; attached to tapDesc.
     */
    public static class DescriptionClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public DescriptionClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickIntroduction(arg0);
        }
    }
    /**
     * Same pattern, calling onClickCreateProgram; attached to mSecondButton.
     */
    public static class CreateProgramClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public CreateProgramClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickCreateProgram(arg0);
        }
    }
    /**
     * Same pattern, calling onClickCategory; attached to mActionView.
     */
    public static class CategoryClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public CategoryClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickCategory(arg0);
        }
    }
    /**
     * Same pattern, calling onClickCover; one instance is attached to both tapCover and
     * mImageView.
     */
    public static class CoverClickForwarder implements android.view.View.OnClickListener{
        private CreateProgramFragment.CreateProgramClickHandler mPresenter;
        public CoverClickForwarder setValue(CreateProgramFragment.CreateProgramClickHandler value) {
            mPresenter = value;
            return value == null? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onClickCover(arg0);
        }
    }
    public CreateProgramBinding2(DataBindingComponent bindingComponent, View root) {
        // Builds a 29-slot array from the inflated root. Tagged views land in slots 0 to 15 and
        // id-only views at the slots listed in sViewsWithIds, so 29 must cover the highest slot,
        // 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CreateProgramBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 8 reserves observed local fields for LiveData slots 0 to 7, the same numbers used by
        // updateLiveDataRegistration and onFieldChange. The remaining arguments hand view slots to
        // the base class's typed fields in its constructor's parameter order.
        super(bindingComponent, root, 8
            , (View) bindings[24]
            , (MusicPlayView) bindings[3]
            , (LinearLayout) bindings[12]
            , (View) bindings[19]
            , (EditText) bindings[4]
            , (TextView) bindings[10]
            , (ImageView) bindings[1]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[6]
            , (DataBindingRecyclerView) bindings[9]
            , (TextView) bindings[18]
            , (TitleBarView) bindings[16]
            , (View) bindings[17]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            , (TextView) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[22]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving each tag free
        // for other use.
        this.musicPlayView.setTag(null);
        this.panelBottom.setTag(null);
        this.searchInput.setTag(null);
        this.tapIntro.setTag(null);
        this.tapCover.setTag(null);
        this.tapDesc.setTag(null);
        this.panelCategory.setTag(null);
        // Slot 0 is the layout root; the cast requires the root to be a ConstraintLayout.
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mFirstButton = (Button) bindings[13];
        this.mFirstButton.setTag(null);
        this.mSecondButton = (Button) bindings[14];
        this.mSecondButton.setTag(null);
        this.mThirdButton = (Button) bindings[15];
        this.mThirdButton.setTag(null);
        this.mImageView = (ImageView) bindings[2];
        this.mImageView.setTag(null);
        this.mSubtitleView = (TextView) bindings[5];
        this.mSubtitleView.setTag(null);
        this.mActionView = (TextView) bindings[7];
        this.mActionView.setTag(null);
        this.mCancelView = (TextView) bindings[8];
        this.mCancelView.setTag(null);
        this.recyclerView.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, so views are filled even before any variable is set. With
        // a null view model, the placeholder texts and colours show, panelBottom is visible, the
        // category panel, label list and third button are hidden, and both submit buttons are
        // disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x400 alone is enough because every mask that updates
                // a view in executeBindings contains it.
                mDirtyFlags = 0x400L;
        }
        // Only asks for a pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set; bits are cleared only when executeBindings takes
            // its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 146 routes to the view model setter and 50 to the handler setter. Any other id returns
        // false to tell the caller the variable is not part of this layout. A value of the wrong
        // type for a known id fails in the cast.
        if (146 == variableId) {
            setViewModel((CreateProgramViewModel) variable);
        }
        else if (50 == variableId) {
            setHandler((CreateProgramFragment.CreateProgramClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CreateProgramViewModel ViewModel) {
        // Marks 0x100, so every LiveData slot is fetched from the new model and re-registered on
        // the next pass. The old model's LiveData objects are replaced in their slots there.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding's own properties know the variable changed.
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setHandler(CreateProgramFragment.CreateProgramClickHandler Handler) {
        // Marks 0x200, which only re-runs the listener section (mask 0x600); no view-model data is
        // re-read for a handler change.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so these cases must match those calls. An unknown slot returns false. A true return lets
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIntroWords((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCategoryName((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelThumb((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelAlbumTitle((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelLabels((LiveData<List<LabelItem>>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle2((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all
    private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
        // Only a whole-value change sets 0x1; any other field id returns false and marks nothing.
        // The seven methods below follow the same rule with bits 0x2 to 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntroWords(MutableLiveData<String> ViewModelIntroWords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategoryName(LiveData<String> ViewModelCategoryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThumb(MutableLiveData<String> ViewModelThumb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlbumTitle(LiveData<String> ViewModelAlbumTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabels(LiveData<List<LabelItem>> ViewModelLabels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle2(MutableLiveData<String> ViewModelTitle2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once. A setter racing with this pass has already marked its bit and
        // so causes another pass.
        CreateProgramViewModel viewModel = mViewModel;
        CreateProgramFragment.CreateProgramClickHandler handler = mHandler;
        boolean descriptionEmpty;
        int introWordsColor;
        boolean draftNull;
        boolean categoryNameEmpty;
        boolean albumTitleEmpty;
        MutableLiveData<String> viewModelTitle2;
        boolean introWordsEmpty;
        boolean draftNotNull;
        String viewModelThumb;
        boolean viewModelLoading;
        int descriptionColor;
        List<LabelItem> viewModelLabels;
        boolean labelsVisible;
        boolean categoryVisible;
        String viewModelCategoryName;
        String viewModelIntroWords;
        String viewModelTitle2Value;
        String viewModelDescription;
        String viewModelAlbumTitle;

        // 0x5ff covers a full refresh, a new view model and all eight LiveData bits. When none is
        // set, the else branch gives defaults, and only the listener section can still run, for a
        // handler-only change.
        if ((dirtyFlags & 0x5ffL) != 0L) {
            // Each block below fetches one LiveData, re-registers it in its slot (null clears the
            // slot) and reads its current value. A null view model or LiveData yields a null
            // value, which TextUtils.isEmpty treats as empty.
            long descriptionDirty = dirtyFlags & 0x501L;
            if (descriptionDirty != 0L) {
                MutableLiveData<String> descriptionLiveData;
                if (viewModel != null) {
                    descriptionLiveData = viewModel.getDescription();
                } else {
                    descriptionLiveData = null;
                }
                updateLiveDataRegistration(0, descriptionLiveData);
                if (descriptionLiveData != null) {
                    viewModelDescription = descriptionLiveData.getValue();
                } else {
                    viewModelDescription = null;
                }
                descriptionEmpty = TextUtils.isEmpty(viewModelDescription);
                if (descriptionDirty != 0L) {
                    if (descriptionEmpty) {
                        dirtyFlags |= 0x40000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x2000000L;
                    }
                }
                // Empty and filled descriptions get two different colour resources, resolved
                // through tapDesc. The placeholder string for the empty case is applied later,
                // after the listener section.
                if (descriptionEmpty) {
                    descriptionColor = ViewDataBinding.getColorFromResource(tapDesc, 2131100227);
                } else {
                    descriptionColor = ViewDataBinding.getColorFromResource(tapDesc, 2131100071);
                }
            } else {
                viewModelDescription = null;
                descriptionEmpty = false;
                descriptionColor = 0;
            }

            // Intro words follow the same steps as the description, in slot 1, with colours
            // resolved through tapIntro.
            long introWordsDirty = dirtyFlags & 0x502L;
            if (introWordsDirty != 0L) {
                MutableLiveData<String> introWordsLiveData;
                if (viewModel != null) {
                    introWordsLiveData = viewModel.getIntroWords();
                } else {
                    introWordsLiveData = null;
                }
                updateLiveDataRegistration(1, introWordsLiveData);
                if (introWordsLiveData != null) {
                    viewModelIntroWords = introWordsLiveData.getValue();
                } else {
                    viewModelIntroWords = null;
                }
                introWordsEmpty = TextUtils.isEmpty(viewModelIntroWords);
                if (introWordsDirty != 0L) {
                    if (introWordsEmpty) {
                        dirtyFlags |= 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L;
                    }
                }
                introWordsColor = introWordsEmpty ? ViewDataBinding.getColorFromResource(tapIntro, 2131100227) : ViewDataBinding.getColorFromResource(tapIntro, 2131100071);
            } else {
                viewModelIntroWords = null;
                introWordsColor = 0;
                introWordsEmpty = false;
            }

            // The draft comes from a plain getter, not LiveData. It is re-read only on a full
            // refresh or a new view model (0x500), so a draft change alone does not update
            // panelBottom or the third button.
            if ((dirtyFlags & 0x500L) != 0L) {
                Program viewModelDraft;
                if (viewModel != null) {
                    viewModelDraft = viewModel.getDraft();
                } else {
                    viewModelDraft = null;
                }
                // Exactly one of these two is true whenever this block runs. They drive
                // panelBottom and mThirdButton visibility in opposite directions.
                draftNotNull = viewModelDraft != null;
                draftNull = viewModelDraft == null;
            } else {
                draftNull = false;
                draftNotNull = false;
            }

            long categoryNameDirty = dirtyFlags & 0x504L;
            if (categoryNameDirty != 0L) {
                LiveData<String> categoryNameLiveData;
                if (viewModel != null) {
                    categoryNameLiveData = viewModel.getCategoryName();
                } else {
                    categoryNameLiveData = null;
                }
                updateLiveDataRegistration(2, categoryNameLiveData);
                if (categoryNameLiveData != null) {
                    viewModelCategoryName = categoryNameLiveData.getValue();
                } else {
                    viewModelCategoryName = null;
                }
                // A null or empty category name hides panelCategory, and the action text later
                // falls back to a resource string.
                categoryNameEmpty = TextUtils.isEmpty(viewModelCategoryName);
                if (categoryNameDirty != 0L) {
                    dirtyFlags |= categoryNameEmpty ? 0x100000L : 0x80000L;
                }
                categoryVisible = !categoryNameEmpty;
            } else {
                viewModelCategoryName = null;
                categoryNameEmpty = false;
                categoryVisible = false;
            }

            // The thumb value is passed unchanged to ImageBindingAdapter.loadImage further down,
            // null included.
            if ((dirtyFlags & 0x508L) != 0L) {
                MutableLiveData<String> thumbLiveData;
                if (viewModel != null) {
                    thumbLiveData = viewModel.getThumb();
                } else {
                    thumbLiveData = null;
                }
                updateLiveDataRegistration(3, thumbLiveData);
                if (thumbLiveData != null) {
                    viewModelThumb = thumbLiveData.getValue();
                } else {
                    viewModelThumb = null;
                }
            } else {
                viewModelThumb = null;
            }

            // The album title is also re-read when title2 changes (0x80 is in mask 0x590), because
            // both values feed the submit-button state.
            if ((dirtyFlags & 0x590L) != 0L) {
                LiveData<String> albumTitleLiveData;
                if (viewModel != null) {
                    albumTitleLiveData = viewModel.getAlbumTitle();
                } else {
                    albumTitleLiveData = null;
                }
                updateLiveDataRegistration(4, albumTitleLiveData);
                if (albumTitleLiveData != null) {
                    viewModelAlbumTitle = albumTitleLiveData.getValue();
                } else {
                    viewModelAlbumTitle = null;
                }
                albumTitleEmpty = TextUtils.isEmpty(viewModelAlbumTitle);
                if ((dirtyFlags & 0x510L) != 0L) {
                    dirtyFlags |= albumTitleEmpty ? 0x10000L : 0x8000L;
                }
                // When the album title is present, 0x800000 is set so the title check further down
                // runs. When it is absent, that check is skipped and the buttons end up disabled.
                if ((dirtyFlags & 0x590L) != 0L) {
                    if (albumTitleEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                viewModelAlbumTitle = null;
                albumTitleEmpty = false;
            }

            if ((dirtyFlags & 0x520L) != 0L) {
                LiveData<Boolean> loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoadingState();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(5, loadingLiveData);
                // safeUnbox turns a null or unset Boolean into false, so the play view gets false
                // until a value arrives.
                viewModelLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            } else {
                viewModelLoading = false;
            }

            if ((dirtyFlags & 0x540L) != 0L) {
                LiveData<List<LabelItem>> labelsLiveData;
                if (viewModel != null) {
                    labelsLiveData = viewModel.getLabelsLive();
                } else {
                    labelsLiveData = null;
                }
                updateLiveDataRegistration(6, labelsLiveData);
                if (labelsLiveData != null) {
                    viewModelLabels = labelsLiveData.getValue();
                } else {
                    viewModelLabels = null;
                }
                // True only with at least one label; a null list and an empty list both give
                // false.
                labelsVisible = (viewModelLabels != null ? viewModelLabels.size() : 0) > 0;
            } else {
                viewModelLabels = null;
                labelsVisible = false;
            }

            // The LiveData itself is kept in viewModelTitle2 so the later title check can fall
            // back to it when the view model is null.
            if ((dirtyFlags & 0x580L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle2 = viewModel.getTitle2();
                } else {
                    viewModelTitle2 = null;
                }
                updateLiveDataRegistration(7, viewModelTitle2);
                if (viewModelTitle2 != null) {
                    viewModelTitle2Value = viewModelTitle2.getValue();
                } else {
                    viewModelTitle2Value = null;
                }
            } else {
                viewModelTitle2 = null;
                viewModelTitle2Value = null;
            }
        } else {
            viewModelLoading = false;
            viewModelLabels = null;
            labelsVisible = false;
            descriptionEmpty = false;
            viewModelTitle2Value = null;
            introWordsColor = 0;
            draftNull = false;
            descriptionColor = 0;
            viewModelCategoryName = null;
            categoryNameEmpty = false;
            categoryVisible = false;
            viewModelAlbumTitle = null;
            viewModelTitle2 = null;
            viewModelIntroWords = null;
            viewModelThumb = null;
            albumTitleEmpty = false;
            viewModelDescription = null;
            introWordsEmpty = false;
            draftNotNull = false;
        }

        CoverClickForwarder coverClick;
        SettingsClickForwarder settingsClick;
        CategoryClickForwarder categoryClick;
        SaveDraftClickForwarder saveDraftClick;
        IntroductionClickForwarder introductionClick;
        DescriptionClickForwarder descriptionClick;
        AlbumClickForwarder albumClick;
        CreateProgramClickForwarder createProgramClick;
        PublishClickForwarder publishClick;
        // Listeners are rebuilt on a full refresh or a handler change. With a null handler every
        // listener is null, and setOnClick then gets null for each view.
        if ((dirtyFlags & 0x600L) != 0L && handler != null) {
            if (mDescriptionClickForwarder == null) {
                mDescriptionClickForwarder = new DescriptionClickForwarder();
            }
            descriptionClick = mDescriptionClickForwarder.setValue(handler);
            if (mIntroductionClickForwarder == null) {
                mIntroductionClickForwarder = new IntroductionClickForwarder();
            }
            introductionClick = mIntroductionClickForwarder.setValue(handler);
            if (mCoverClickForwarder == null) {
                mCoverClickForwarder = new CoverClickForwarder();
            }
            coverClick = mCoverClickForwarder.setValue(handler);
            if (mSettingsClickForwarder == null) {
                mSettingsClickForwarder = new SettingsClickForwarder();
            }
            settingsClick = mSettingsClickForwarder.setValue(handler);
            if (mAlbumClickForwarder == null) {
                mAlbumClickForwarder = new AlbumClickForwarder();
            }
            albumClick = mAlbumClickForwarder.setValue(handler);
            if (mSaveDraftClickForwarder == null) {
                mSaveDraftClickForwarder = new SaveDraftClickForwarder();
            }
            saveDraftClick = mSaveDraftClickForwarder.setValue(handler);
            if (mPublishClickForwarder == null) {
                mPublishClickForwarder = new PublishClickForwarder();
            }
            publishClick = mPublishClickForwarder.setValue(handler);
            if (mCategoryClickForwarder == null) {
                mCategoryClickForwarder = new CategoryClickForwarder();
            }
            categoryClick = mCategoryClickForwarder.setValue(handler);
            if (mCreateProgramClickForwarder == null) {
                mCreateProgramClickForwarder = new CreateProgramClickForwarder();
            }
            createProgramClick = mCreateProgramClickForwarder.setValue(handler);
        } else {
            saveDraftClick = null;
            introductionClick = null;
            publishClick = null;
            coverClick = null;
            albumClick = null;
            descriptionClick = null;
            createProgramClick = null;
            categoryClick = null;
            settingsClick = null;
        }

        // Empty or null intro words are replaced by a resource string; a non-empty value is shown
        // as read. When the bits are clean the value is nulled, and tapIntro is not touched.
        if ((dirtyFlags & 0x502L) != 0L) {
            if (introWordsEmpty) {
                viewModelIntroWords = tapIntro.getResources().getString(2131755931);
            }
        } else {
            viewModelIntroWords = null;
        }
        // Same fallback for the album title shown in mSubtitleView.
        if ((dirtyFlags & 0x510L) != 0L) {
            if (albumTitleEmpty) {
                viewModelAlbumTitle = mSubtitleView.getResources().getString(2131755113);
            }
        } else {
            viewModelAlbumTitle = null;
        }
        // Gives the resource fallback when the category name is empty and the name otherwise. It
        // is null when the category bits are clean, and then mActionView is not updated.
        String categoryText = (dirtyFlags & 0x504L) != 0L ? categoryNameEmpty ? mActionView.getResources().getString(2131755115) : viewModelCategoryName : null;
        boolean titleBlank;
        // Runs only when the album title was found present in this pass. It re-reads title2 and
        // trims it, so a title of only spaces counts as blank: "  " trims to "" and blocks
        // submission, while "Ep 1" does not.
        if ((dirtyFlags & 0x800000L) != 0L) {
            MutableLiveData<String> titleLiveData = viewModel != null ? viewModel.getTitle2() : viewModelTitle2;
            updateLiveDataRegistration(7, titleLiveData);
            if (titleLiveData != null) {
                viewModelTitle2Value = titleLiveData.getValue();
            }
            titleBlank = TextUtils.isEmpty(viewModelTitle2Value != null ? viewModelTitle2Value.trim() : null);
        } else {
            titleBlank = false;
        }
        // Placeholder for an empty description, applied to tapDesc together with the colour chosen
        // above.
        if ((dirtyFlags & 0x501L) != 0L) {
            if (descriptionEmpty) {
                viewModelDescription = tapDesc.getResources().getString(2131755094);
            }
        } else {
            viewModelDescription = null;
        }
        long submitDirty = dirtyFlags & 0x590L;
        boolean submitEnabled;
        // submitEnabled is true only when the album title is non-empty and the trimmed title2 is
        // non-empty. For example, album "A" with title "x" enables both buttons, while an empty
        // album title disables them whatever the title is.
        if (submitDirty != 0L) {
            if (albumTitleEmpty) {
                titleBlank = true;
            }
            if (submitDirty != 0L) {
                dirtyFlags |= titleBlank ? 0x400000L : 0x200000L;
            }
            submitEnabled = !titleBlank;
        } else {
            submitEnabled = false;
        }

        if ((dirtyFlags & 0x520L) != 0L) {
            // Reflects the loading LiveData on the play view.
            this.musicPlayView.setIsPlaying(viewModelLoading);
        }
        if ((dirtyFlags & 0x500L) != 0L) {
            // panelBottom shows when there is no draft and mThirdButton when there is.
            ViewBindingAdapters.bindVisible(this.panelBottom, draftNull);
            ViewBindingAdapters.bindVisible(this.mThirdButton, draftNotNull);
        }
        if ((dirtyFlags & 0x580L) != 0L) {
            // Pushes title2 into the EditText on a full refresh, a new view model or a title2
            // change.
            TextBindingAdapter.setText(this.searchInput, viewModelTitle2Value);
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // Installs the watcher that feeds mTextCallback only on a full refresh, not on each
            // title change, so it is attached once per invalidation.
            TextBindingAdapter.setTextWatcher(this.searchInput, null, null, null, mTextCallback);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            TextBindingAdapter.setText(this.tapIntro, viewModelIntroWords);
            this.tapIntro.setTextColor(introWordsColor);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            // tapCover and mImageView share the cover forwarder; every other view gets its own
            // forwarder.
            ViewClickBindings.setOnClick(this.tapIntro, introductionClick, null);
            ViewClickBindings.setOnClick(this.tapCover, coverClick, null);
            ViewClickBindings.setOnClick(this.tapDesc, descriptionClick, null);
            ViewClickBindings.setOnClick(this.mFirstButton, saveDraftClick, null);
            ViewClickBindings.setOnClick(this.mSecondButton, createProgramClick, null);
            ViewClickBindings.setOnClick(this.mThirdButton, publishClick, null);
            ViewClickBindings.setOnClick(this.mImageView, coverClick, null);
            ViewClickBindings.setOnClick(this.mSubtitleView, albumClick, null);
            ViewClickBindings.setOnClick(this.mActionView, categoryClick, null);
            ViewClickBindings.setOnClick(this.mCancelView, settingsClick, null);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            ImageView coverView = this.tapCover;
            // Loads the thumb into tapCover with a drawable resource and a dimension resource
            // taken from the view's own context. The remaining optional arguments are passed as
            // null or false.
            ImageBindingAdapter.loadImage(coverView, viewModelThumb, ResourceUtils.getDrawable(coverView.getContext(), 2131230816), null, this.tapCover.getResources().getDimension(2131165310),
                    null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            TextBindingAdapter.setText(this.tapDesc, viewModelDescription);
            this.tapDesc.setTextColor(descriptionColor);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            // Visibility and text of the category row change together, driven by the same empty
            // test.
            ViewBindingAdapters.bindVisible(this.panelCategory, categoryVisible);
            TextBindingAdapter.setText(this.mActionView, categoryText);
        }
        if ((dirtyFlags & 0x590L) != 0L) {
            // Both submit buttons share one enabled state, from the rule above.
            this.mSecondButton.setEnabled(submitEnabled);
            this.mThirdButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x510L) != 0L) {
            // Shows either the album title or its resource fallback.
            TextBindingAdapter.setText(this.mSubtitleView, viewModelAlbumTitle);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            // Hides the label list when it has no items; RecyclerBinder gets the labels as read,
            // which may be null.
            ViewBindingAdapters.bindVisible(this.recyclerView, labelsVisible);
            RecyclerBinder.bind(this.recyclerView, viewModelLabels, null);
        }
    }
}
