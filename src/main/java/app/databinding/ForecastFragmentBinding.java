/*
 * Binds a forecast page layout to a ForecastViewModel and a ForecastClickListener presenter.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later reads those bits, pulls the current values from the view model and pushes
 * them into the views. Eight LiveData sources are observed through slots 0–7, and each slot owns
 * one low flag bit (0x1 to 0x80). Bit 0x100 marks a new view model, 0x200 a new presenter and
 * 0x400 a full refresh. Text typed into inputField flows the other way, through
 * titleChangeCallback into the view model's title LiveData, and click holders forward each click
 * to the current presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapter.ImageBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.model.BookInfo;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;
import app.util5.DateUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.forecast.ForecastActivity;
import fm.qingting.live.page.forecast.ForecastClickListener;
import fm.qingting.live.page.forecast.ForecastViewModel;

import org.joda.time.DateTime;

/**
 * The views it binds (actionButton, inputField, tvDate and the rest) and mViewModel/mPresenter are
 * inherited from ForecastBinding; this class fills them from the mapped view array and keeps them
 * in sync.
 */
public class ForecastFragmentBinding extends ForecastBinding  {

    /**
     * Null means no included layouts are mapped into the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slots 15–20 are found by id only and
     * handed to the base class; no value is ever bound to them here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297863, 15);
        sViewsWithIds.put(2131296577, 16);
        sViewsWithIds.put(2131298080, 17);
        sViewsWithIds.put(2131296633, 18);
        sViewsWithIds.put(2131298083, 19);
        sViewsWithIds.put(2131296634, 20);
    }
    // views
    private final ScrollView mboundView0;
    /**
     * Bound views with no field in the base class, kept here so executeBindings can reach them:
     * slots 2 and 3 get cover and navigate clicks, and slot 4's visibility follows the page type.
     */
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final ConstraintLayout mboundView4;
    // listeners
    private DateClickListener dateClickListener;
    /**
     * Each click holder is created on the first bind that has a presenter and then reused, so a
     * later presenter change only retargets the existing holder.
     */
    private DefaultCoverClickListener defaultCoverClickListener;
    private NavigateClickListener navigateClickListener;
    private CoverClickListener coverClickListener;
    private TitleClickListener titleClickListener;
    private ViewTypeClickListener viewTypeClickListener;
    private ConfirmClickListener confirmClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener titleChangeCallback = new InverseBindingListener() {
        // Fired when inputField's text changes, once setTextWatcher has registered this callback.
        // With no view model or no title LiveData, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // writes the edited text back into the view model
            String inputFieldText = TextBindingAdapter.getText(inputField);
            // mViewModel is read at call time, so edits always go to whichever view model is
            // current.
            ForecastViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelInputText = viewModel.getTitle();
                if (viewModelInputText != null) {
                    viewModelInputText.setValue(inputFieldText);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Collects up to 21 views from root into a slot array, matched by tag or by the ids in
     * sViewsWithIds, and passes it to the private constructor.
     */
    public ForecastFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ForecastFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots; it matches indices 0–7 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (Button) bindings[14], (TextView) bindings[5]
            , (LinearLayout) bindings[16], (View) bindings[13]
            , (View) bindings[9], (View) bindings[18]
            , (View) bindings[20], (EditText) bindings[6]
            , (ImageView) bindings[1], (View) bindings[15]
            , (TextView) bindings[12], (TextView) bindings[8]
            , (TextView) bindings[17], (TextView) bindings[11]
            , (TextView) bindings[7], (TextView) bindings[19]
            , (TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views, so they don't carry that
        // marker afterwards.
        this.actionButton.setTag(null);
        this.confirmView.setTag(null);
        this.forecastInputDivider.setTag(null);
        this.forecastTitleTopLine.setTag(null);
        this.inputField.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.titleView.setTag(null);
        this.tvDate.setTag(null);
        this.tvProgram.setTag(null);
        this.tvText.setTag(null);
        this.tvView.setTag(null);
        // Ties this binding to root so it can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x400 alone reaches every view: each mask
                // tested in executeBindings (0x5ff, 0x500, 0x501–0x580, 0x600) includes it.
                mDirtyFlags = 0x400L;
        }
        // Only schedules executeBindings; it does not bind immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x400 left by the constructor before
            // the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration. An unknown slot
        // returns false, meaning nothing needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFooterText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelInputEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelInputText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDate((LiveData<DateTime>) object, fieldId);
            case 5 :
                return onChangeViewModelActionEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelCoverUrl((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelBook((LiveData<BookInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler accepts only fieldId 0 and ORs its own bit, so the next pass refreshes
     * just the views that depend on that LiveData. This one sets 0x1 for the view-type name shown
     * in tvView.
     */
    private boolean onChangeViewModelFooterText(LiveData<String> ViewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputEnabled(LiveData<Boolean> ViewModelInputEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(MutableLiveData<String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(LiveData<DateTime> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionEnabled(LiveData<Boolean> ViewModelActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverUrl(LiveData<String> ViewModelCoverUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only the title text taken from the selected book.
     */
    private boolean onChangeViewModelBook(LiveData<BookInfo> ViewModelBook, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 146 routes to setViewModel and 50 to setPresenter. Any other id returns false so the
        // caller knows the variable is not handled here.
        if (146 == variableId) {
            setViewModel((ForecastViewModel) variable);
        }
        else if (50 == variableId) {
            setPresenter((ForecastClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ForecastViewModel ViewModel) {
        // The field is stored before the flag is raised, so the scheduled pass reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setPresenter(ForecastClickListener Presenter) {
        // Bit 0x200 only rebuilds click listeners; no view-model values are re-read for a
        // presenter change alone.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a change that arrives while binding
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ForecastViewModel viewModel = mViewModel;
        ForecastClickListener presenter = mPresenter;
        ForecastActivity.PageType viewModelPageType;
        boolean notDefaultCover;
        boolean isForecast;
        int pubBtnTxtResId;
        boolean actionEnabled;
        String coverUrl;
        String bookTitle;
        String dateText;
        String inputText;
        String footerText;
        boolean confirmEnabled;
        Boolean isLoading;
        // 0x5ff covers every LiveData bit plus a new view model or a full refresh. A
        // presenter-only change (0x200) skips to the else branch and leaves every value at its
        // default.
        if ((dirtyFlags & 0x5ffL) != 0L) {
            // The page type is read through a plain getter, not LiveData, so it is re-read only
            // when the view model is replaced or on a full refresh.
            long pageTypeFlags = dirtyFlags & 0x500L;
            if (pageTypeFlags != 0L) {
                ForecastActivity.PageType pageTypeForButton;
                if (viewModel != null) {
                    viewModelPageType = viewModel.getPageType();
                    pageTypeForButton = viewModel.getPageType();
                } else {
                    viewModelPageType = null;
                    pageTypeForButton = null;
                }
                // A null page type, for example with no view model, counts as not DEFAULT_COVER,
                // so the layout in slot 4 stays visible.
                notDefaultCover = viewModelPageType != ForecastActivity.PageType.DEFAULT_COVER;
                isForecast = viewModelPageType == ForecastActivity.PageType.FORECAST;
                // isForecast decides which derived bit is set. These bits live only in the local
                // dirtyFlags and never reach mDirtyFlags.
                if (pageTypeFlags != 0L) {
                    if (isForecast) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        // 0x800 asks for the EDIT_FORECAST check below
                        dirtyFlags |= 0x800L;
                    }
                }
                // With no page type the button text resource id falls back to 0.
                pubBtnTxtResId = pageTypeForButton != null ? pageTypeForButton.getPubBtnTxtResId() : 0;
            } else {
                viewModelPageType = null;
                pubBtnTxtResId = 0;
                notDefaultCover = false;
                isForecast = false;
            }
            // Each LiveData block below follows the same rule: it re-reads when its own bit, 0x100
            // or 0x400 is set. updateLiveDataRegistration points the slot at the current LiveData,
            // or at null when there is no view model.
            if ((dirtyFlags & 0x501L) != 0L) {
                LiveData<String> viewModelFooterText;
                if (viewModel != null) {
                    viewModelFooterText = viewModel.getViewTypeName();
                } else {
                    viewModelFooterText = null;
                }
                updateLiveDataRegistration(0, viewModelFooterText);
                if (viewModelFooterText != null) {
                    footerText = viewModelFooterText.getValue();
                } else {
                    footerText = null;
                }
            } else {
                footerText = null;
            }
            if ((dirtyFlags & 0x502L) != 0L) {
                LiveData<Boolean> viewModelInputEnabled;
                if (viewModel != null) {
                    viewModelInputEnabled = viewModel.getPublishEnabled();
                } else {
                    viewModelInputEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelInputEnabled);
                // The value is inverted: publishEnabled true gives false, while false or null
                // (safeUnbox turns null into false) gives true, so confirmView is enabled whenever
                // publishing is not enabled.
                confirmEnabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelInputEnabled != null ? viewModelInputEnabled.getValue() : null));
            } else {
                confirmEnabled = false;
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                LiveData<Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    // The value of getHasBooks is kept as a Boolean that may be null and is passed
                    // as-is to setVisible for three views.
                    viewModelIsLoading = viewModel.getHasBooks();
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(2, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    isLoading = viewModelIsLoading.getValue();
                } else {
                    isLoading = null;
                }
            } else {
                isLoading = null;
            }
            if ((dirtyFlags & 0x508L) != 0L) {
                MutableLiveData<String> viewModelInputText;
                if (viewModel != null) {
                    viewModelInputText = viewModel.getTitle();
                } else {
                    viewModelInputText = null;
                }
                updateLiveDataRegistration(3, viewModelInputText);
                if (viewModelInputText != null) {
                    inputText = viewModelInputText.getValue();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            if ((dirtyFlags & 0x510L) != 0L) {
                LiveData<DateTime> viewModelDate;
                if (viewModel != null) {
                    viewModelDate = viewModel.getScheduledAt();
                } else {
                    viewModelDate = null;
                }
                updateLiveDataRegistration(4, viewModelDate);
                // formatDateTime receives null when there is no view model or the LiveData holds
                // no value yet.
                dateText = DateUtils.formatDateTime(viewModelDate != null ? viewModelDate.getValue() : null);
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 0x520L) != 0L) {
                LiveData<Boolean> viewModelActionEnabled;
                if (viewModel != null) {
                    viewModelActionEnabled = viewModel.getCanPublish();
                } else {
                    viewModelActionEnabled = null;
                }
                updateLiveDataRegistration(5, viewModelActionEnabled);
                // A missing LiveData or value unboxes to false, which disables actionButton.
                actionEnabled = ViewDataBinding.safeUnbox(viewModelActionEnabled != null ? viewModelActionEnabled.getValue() : null);
            } else {
                actionEnabled = false;
            }
            if ((dirtyFlags & 0x540L) != 0L) {
                LiveData<String> viewModelCoverUrl;
                if (viewModel != null) {
                    viewModelCoverUrl = viewModel.getCoverUrl();
                } else {
                    viewModelCoverUrl = null;
                }
                updateLiveDataRegistration(6, viewModelCoverUrl);
                if (viewModelCoverUrl != null) {
                    coverUrl = viewModelCoverUrl.getValue();
                } else {
                    coverUrl = null;
                }
            } else {
                coverUrl = null;
            }
            if ((dirtyFlags & 0x580L) != 0L) {
                LiveData<BookInfo> viewModelBook;
                if (viewModel != null) {
                    viewModelBook = viewModel.getSelectedBook();
                } else {
                    viewModelBook = null;
                }
                updateLiveDataRegistration(7, viewModelBook);
                BookInfo book;
                if (viewModelBook != null) {
                    book = viewModelBook.getValue();
                } else {
                    book = null;
                }
                // With no selected book the title is null, and titleView is set to null text.
                if (book != null) {
                    bookTitle = book.getTitle();
                } else {
                    bookTitle = null;
                }
            } else {
                bookTitle = null;
            }
        } else {
            // Nothing view-model related is dirty, so every derived value gets a neutral default;
            // the view updates below are gated by the same bits and do not use these defaults.
            bookTitle = null;
            dateText = null;
            actionEnabled = false;
            viewModelPageType = null;
            pubBtnTxtResId = 0;
            isLoading = null;
            inputText = null;
            notDefaultCover = false;
            footerText = null;
            isForecast = false;
            confirmEnabled = false;
            coverUrl = null;
        }
        // 0x600 means a new presenter or a full refresh.
        long presenterFlags = 0x600L & dirtyFlags;
        ConfirmClickListener confirmClick;
        DefaultCoverClickListener defaultCoverClick;
        NavigateClickListener navigateClick;
        TitleClickListener titleClick;
        DateClickListener dateClick;
        ViewTypeClickListener viewTypeClick;
        CoverClickListener coverClick;
        // Without a presenter every click variable stays null, so setOnClick below receives null
        // handlers for all eight views.
        if (presenterFlags != 0L && presenter != null) {
            DateClickListener dateListener = this.dateClickListener;
            if (dateListener == null) {
                dateListener = new DateClickListener();
                this.dateClickListener = dateListener;
            }
            // setValue returns the holder itself here because the presenter is non-null.
            dateClick = dateListener.setValue(presenter);
            DefaultCoverClickListener defaultCoverListener = this.defaultCoverClickListener;
            if (defaultCoverListener == null) {
                defaultCoverListener = new DefaultCoverClickListener();
                this.defaultCoverClickListener = defaultCoverListener;
            }
            defaultCoverClick = defaultCoverListener.setValue(presenter);
            NavigateClickListener navigateListener = this.navigateClickListener;
            if (navigateListener == null) {
                navigateListener = new NavigateClickListener();
                this.navigateClickListener = navigateListener;
            }
            navigateClick = navigateListener.setValue(presenter);
            CoverClickListener coverListener = this.coverClickListener;
            if (coverListener == null) {
                coverListener = new CoverClickListener();
                this.coverClickListener = coverListener;
            }
            coverClick = coverListener.setValue(presenter);
            TitleClickListener titleListener = this.titleClickListener;
            if (titleListener == null) {
                titleListener = new TitleClickListener();
                this.titleClickListener = titleListener;
            }
            titleClick = titleListener.setValue(presenter);
            ViewTypeClickListener viewTypeListener = this.viewTypeClickListener;
            if (viewTypeListener == null) {
                viewTypeListener = new ViewTypeClickListener();
                this.viewTypeClickListener = viewTypeListener;
            }
            viewTypeClick = viewTypeListener.setValue(presenter);
            ConfirmClickListener confirmListener = this.confirmClickListener;
            if (confirmListener == null) {
                confirmListener = new ConfirmClickListener();
                this.confirmClickListener = confirmListener;
            }
            confirmClick = confirmListener.setValue(presenter);
        } else {
            titleClick = null;
            navigateClick = null;
            confirmClick = null;
            viewTypeClick = null;
            dateClick = null;
            coverClick = null;
            defaultCoverClick = null;
        }
        // shown for FORECAST and EDIT_FORECAST pages
        boolean showForecastViews = (dirtyFlags & 0x800L) != 0L && viewModelPageType == ForecastActivity.PageType.EDIT_FORECAST;
        // Trace for showForecastViews. EDIT_FORECAST: isForecast is false, 0x800 was set, so the
        // value is already true. FORECAST: forced true here. DEFAULT_COVER or null: false. When
        // the 0x500 bits are clear it is forced false, and the views that use it are skipped
        // anyway.
        long visibilityFlags = dirtyFlags & 0x500L;
        if (visibilityFlags != 0L) {
            if (isForecast) {
                showForecastViews = true;
            }
        } else {
            showForecastViews = false;
        }
        // Runs on a canPublish change, a new view model or a full refresh.
        if ((dirtyFlags & 0x520L) != 0L) {
            this.actionButton.setEnabled(actionEnabled);
        }
        if (visibilityFlags != 0L) {
            // Button text, the title top line, slot 4, tvDate and tvText all depend only on the
            // page type, so they share the 0x500 gate.
            this.actionButton.setText(pubBtnTxtResId);
            ViewBindingAdapters.setVisible(this.forecastTitleTopLine, showForecastViews);
            ViewBindingAdapters.setVisible(this.mboundView4, notDefaultCover);
            ViewBindingAdapters.setVisible(this.tvDate, showForecastViews);
            ViewBindingAdapters.setVisible(this.tvText, showForecastViews);
        }
        if (presenterFlags != 0L) {
            // The mapping is not one-to-one: actionButton fires confirm, confirmView fires the
            // default-cover handler, and iconView and slot 2 share the cover handler.
            ViewClickBindings.setOnClick(this.actionButton, confirmClick, null);
            ViewClickBindings.setOnClick(this.confirmView, defaultCoverClick, null);
            ViewClickBindings.setOnClick(this.iconView, coverClick, null);
            ViewClickBindings.setOnClick(this.mboundView2, coverClick, null);
            ViewClickBindings.setOnClick(this.mboundView3, navigateClick, null);
            ViewClickBindings.setOnClick(this.titleView, titleClick, null);
            ViewClickBindings.setOnClick(this.tvDate, dateClick, null);
            ViewClickBindings.setOnClick(this.tvView, viewTypeClick, null);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            this.confirmView.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            // These three views switch visibility together on the same Boolean.
            ViewBindingAdapters.setVisible(this.forecastInputDivider, isLoading);
            ViewBindingAdapters.setVisible(this.titleView, isLoading);
            ViewBindingAdapters.setVisible(this.tvProgram, isLoading);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            TextBindingAdapter.setText(this.inputField, inputText);
        }
        // The text watcher is attached only on a full refresh (construction or invalidateAll), not
        // on every title change.
        if ((dirtyFlags & 0x400L) != 0L) {
            TextBindingAdapter.setTextWatcher(this.inputField, null, null, null, titleChangeCallback);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            ImageView coverView = this.iconView;
            // A drawable resource is used as the placeholder and a dimension resource is read from
            // iconView's resources; the remaining options are passed as null or false.
            ImageBindingAdapter.bindImage(coverView, coverUrl, ResourceUtils.getDrawable(coverView.getContext(), 2131231458), null, this.iconView.getResources().getDimension(2131165310),
                    null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x580L) != 0L) {
            TextBindingAdapter.setText(this.titleView, bookTitle);
        }
        if ((dirtyFlags & 0x510L) != 0L) {
            TextBindingAdapter.setText(this.tvDate, dateText);
        }
        // tvView shows the view-type name from slot 0.
        if ((dirtyFlags & 0x501L) != 0L) {
            TextBindingAdapter.setText(this.tvView, footerText);
        }
    }

    /**
     * Forwards clicks to onConfirmClick on the stored presenter. setValue returns null for a null
     * presenter, so its result can be passed straight to setOnClick.
     */
    public static class ConfirmClickListener implements View.OnClickListener{
        private ForecastClickListener presenter;
        public ConfirmClickListener setValue(ForecastClickListener v) {
            presenter = v;
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onConfirmClick(arg0);
        }
    }
    /**
     * Same holder pattern; forwards to onViewTypeClick.
     */
    public static class ViewTypeClickListener implements View.OnClickListener{
        private ForecastClickListener presenter;
        public ViewTypeClickListener setValue(ForecastClickListener v) {
            presenter = v;
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onViewTypeClick(arg0);
        }
    }
    /**
     * Same holder pattern; forwards to onTitleClick.
     */
    public static class TitleClickListener implements View.OnClickListener{
        private ForecastClickListener presenter;
        public TitleClickListener setValue(ForecastClickListener v) {
            presenter = v;
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onTitleClick(arg0);
        }
    }
    /**
     * Same holder pattern; forwards to onCoverClick, and is attached to two views.
     */
    public static class CoverClickListener implements View.OnClickListener{
        private ForecastClickListener presenter;
        public CoverClickListener setValue(ForecastClickListener v) {
            presenter = v;
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onCoverClick(arg0);
        }
    }
    /**
     * Same holder pattern; forwards to onNavigateClick.
     */
    public static class NavigateClickListener implements View.OnClickListener{
        private ForecastClickListener presenter;
        public NavigateClickListener setValue(ForecastClickListener v) {
            presenter = v;
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onNavigateClick(arg0);
        }
    }
    /**
     * Same holder pattern; forwards to onDefaultCoverClick.
     */
    public static class DefaultCoverClickListener implements View.OnClickListener{
        private ForecastClickListener presenter;
        public DefaultCoverClickListener setValue(ForecastClickListener v) {
            presenter = v;
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onDefaultCoverClick(arg0);
        }
    }
    /**
     * Same holder pattern; forwards to onDateClick, and is attached to tvDate.
     */
    public static class DateClickListener implements View.OnClickListener{
        private ForecastClickListener presenter;
        public DateClickListener setValue(ForecastClickListener v) {
            presenter = v;
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onDateClick(arg0);
        }
    }
}
