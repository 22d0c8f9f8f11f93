/*
 * Binds a search page layout to a view model that exposes a keyword and a result list as LiveData,
 * plus an item click handler and a page-level handler. Text typed into the input is written back
 * to the keyword through searchTextCallback. The keyword's change sets a dirty bit, and
 * executeBindings then pushes it back into the input and toggles the clear button. Result and
 * handler changes rebind the recycler, and the view model's page type decides whether the root
 * reports exposure. The back, clear and cancel buttons call the page-level handler through
 * handleClick, which reads it at click time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.autotrack.AutoTrackHelper;
import app.binding.click.ViewClickBindings;
import adapter.VisibilityBindingAdapter;
import app.binding.click.ClickHandler;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.live.R;
import fm.qingting.live.page.streaming.garbenia.PodHostInSearchViewModel;
import podhostin.PodHostInFragment;
import podhostin.PodHostInListItem;
import podhostin.PodHostInSearchFragment;

import java.util.List;

public class PodHostInSearchBinding extends PodHostSearchBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView cancelButton;
    @NonNull
    private final android.view.View.OnClickListener clickListener2;
    @NonNull
    private final android.view.View.OnClickListener clickListener3;
    @NonNull
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Inverse listener handed to the input's text watcher on a full rebind; it reads the field's
     * current text and stores it in the keyword LiveData.
     */
    private InverseBindingListener searchTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the view model's search text.
            PodHostInSearchViewModel viewModelRef = viewModel;
            MutableLiveData<java.lang.String> searchText = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean searchTextGetJavaLangObjectNull = false;
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(searchInput);

            // With no view model or no keyword LiveData, the typed text is dropped rather than
            // stored.
            viewModelJavaLangObjectNull = (viewModelRef) != (null);
            if (viewModelJavaLangObjectNull) {




                searchText = viewModelRef.getKeyword();

                searchTextGetJavaLangObjectNull = (searchText) != (null);
                if (searchTextGetJavaLangObjectNull) {
                    searchText.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Bits: 0x1 keyword changed, 0x2 results changed, 0x4 page-level handler, 0x8 item handler,
     * 0x10 view model, 0x20 full rebind; -1 marks all until invalidateAll sets 0x20.
     */
    private long dirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions go to slots 6 to 8; slots 0 to 5 hold the
        // tagged views bound below.
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.input_layout, 7);
        viewsWithIds.put(R.id.loadingView, 8);
    }

    public PodHostInSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts,
                viewsWithIds));
    }
    private PodHostInSearchBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 2 reserves two observable slots: 0 for the keyword and 1 for the results.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[4]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        );
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.searchInput.setTag(null);
        this.resultList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton = (android.widget.TextView) bindings[5];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Callback ids for handleClick: 1 back, 2 clear, 3 cancel, matching the wiring in
        // executeBindings.
        this.clickListener2 = new ClickHandler(this, 2);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    this.dirtyFlags = 0x20L;
        }

                    requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 50 goes to setListHandler, 71 to setHandler and 145 to setViewModel; any other id
            // returns false.
            if (50 == variableId) {
                        setListHandler((PodHostInSearchFragment.ListHandler) variable);
            }
            else if (71 == variableId) {
                        setHandler((PodHostInListItem.ClickHandler) variable);
            }
            else if (145 == variableId) {
                        setViewModel((PodHostInSearchViewModel) variable);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PodHostInListItem.ClickHandler handler = this.handler;
        PodHostInSearchViewModel viewModel = this.viewModel;
        java.lang.String viewModelSearchTextGetValue = null;
        java.util.List<PodHostInListItem> viewModelSearchResultsGetValue = null;
        PodHostInFragment.Type2 viewModelPageType = null;
        MutableLiveData<java.util.List<PodHostInListItem>> viewModelSearchResults = null;
        boolean viewModelPageTypeEqualsPk = false;
        boolean viewModelSearchTextIsEmpty = false;
        MutableLiveData<java.lang.String> viewModelSearchText = null;

        // 0x3b is the union of the three masks below. 0x4 is in none of them, because the
        // page-level handler is read only when a click arrives.
        if ((dirtyFlags & 0x3bL) != 0) {



                    // Page type depends only on the view model, so it is recomputed on 0x10 or a
                    // full rebind. A null view model leaves it null and the comparison false.
                    if ((dirtyFlags & 0x30L) != 0) {

                                if(viewModel != null) {
                                    viewModelPageType = viewModel.getMPageType();
                                }


                                viewModelPageTypeEqualsPk = (viewModelPageType) == (PodHostInFragment.Type2.PK);
                    }


                    // Mask 0x31 adds the keyword's own change bit to the view model and full
                    // rebind bits.
                    if ((dirtyFlags & 0x31L) != 0) {
                                if(viewModel != null) {
                                    // read viewModel.searchText
                                    viewModelSearchText = viewModel.getKeyword();
                                }
                                // Points slot 0 at the current keyword LiveData, or clears it when
                                // null. The LiveData is observed through the binding's lifecycle
                                // owner, so changes arrive only once an owner has been set.
                                updateLiveDataRegistration(0, viewModelSearchText);


                                if(viewModelSearchText != null) {
                                    // read viewModel.searchText.getValue()
                                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                                }


                                // An unset or empty keyword counts as empty: null or "" gives
                                // true, "ab" gives false.
                                viewModelSearchTextIsEmpty = TextUtils.isEmpty(viewModelSearchTextGetValue);
                    }
                    // Mask 0x3a covers results, item handler, view model or full rebind; the item
                    // handler is included because it goes to the recycler with the list.
                    if ((dirtyFlags & 0x3aL) != 0) {
                                if(viewModel != null) {
                                    // read viewModel.searchResults
                                    viewModelSearchResults = viewModel.getSearchResults();
                                }
                                updateLiveDataRegistration(1, viewModelSearchResults);


                                if(viewModelSearchResults != null) {
                                    // read viewModel.searchResults.getValue()
                                    viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                                }
                    }
        }
        // Click listeners, the text watcher and the tracking labels on the root depend on no
        // variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
                    ViewClickBindings.setThrottledClickListener(this.backButton, this.clickListener1, null);
                    ViewClickBindings.setThrottledClickListener(this.clearButton, this.clickListener2, null);
                    TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextCallback);
                    AutoTrackHelper.bindAutoTrack(this.rootLayout, "pk_window", "search_page", "button_type", null, null, null, null, null, null, null);
                    ViewClickBindings.setThrottledClickListener(this.cancelButton, this.clickListener3, null);
        }
        // Trace: typing "ab" makes searchTextCallback set the keyword, its LiveData fires
        // onChangeSearchText, and bit 0x1 runs this block, so the clear button becomes visible and
        // the same text is written back.
        if ((dirtyFlags & 0x31L) != 0) {
                    // the clear button is hidden while the search text is empty
                    VisibilityBindingAdapter.setGone(this.clearButton, viewModelSearchTextIsEmpty);
                    // TextViewBindingAdapter.setText leaves the field untouched when its contents
                    // already match, which keeps this write-back from re-firing the watcher in a
                    // loop.
                    TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                    // The list may be null when the view model or its results are unset.
                    RecyclerBinder.bind(this.resultList, viewModelSearchResultsGetValue, handler);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                    // Exposure is reported only when the page type is PK.
                    AutoTrackHelper.setTrackExposure(this.rootLayout, viewModelPageTypeEqualsPk);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 is the keyword LiveData and slot 1 the results, as registered in executeBindings;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((MutableLiveData<java.lang.String>) obj, fieldId);
            case 1 :
                return onChangeSearchResults((MutableLiveData<java.util.List<PodHostInListItem>>) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchText(MutableLiveData<java.lang.String> SearchText, int fieldId) {
        // Field id 0 is the whole-object notification; any other id returns false.
        if (fieldId == 0) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x1L;
                    }
                    return true;
        }
        return false;
    }
    private boolean onChangeSearchResults(MutableLiveData<java.util.List<PodHostInListItem>> SearchResults, int fieldId) {
        if (fieldId == 0) {
                    synchronized(this) {
                            // Sets 0x2, which runs only the recycler block.
                            this.dirtyFlags |= 0x2L;
                    }
                    return true;
        }
        return false;
    }
    @Override
    public void setListHandler(@Nullable PodHostInSearchFragment.ListHandler ListHandler) {
        this.listHandler = ListHandler;
        // Only a flag is recorded; handleClick reads listHandler when a click arrives, so no view
        // needs updating.
        synchronized(this) {
                    this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
                    super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable PodHostInListItem.ClickHandler Handler) {
        this.handler = Handler;
        // Sets 0x8 so the next pass rebinds the recycler with the new item handler.
        synchronized(this) {
                    this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
                    super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PodHostInSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Sets 0x10, which falls in all three masks, so page type, keyword and results are all
        // re-read and re-registered.
        synchronized(this) {
                    this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(145);
                    super.requestRebind();
    }
    @Override
    public final void handleClick(int callbackId, android.view.View view) {
        boolean listenerNotNull = false;
        PodHostInSearchFragment.ListHandler listener;

        // A null page-level handler makes each click do nothing. The back and cancel buttons both
        // call onReset, and the clear button calls onClear.
        switch(callbackId) {
            case 1: {
                listener = this.listHandler;
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onReset();
                }
                break;
            }
            case 2: {
                listener = this.listHandler;
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onClear();
                }
                break;
            }

            case 3: {
                listener = this.listHandler;
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onReset();
                }
                break;
            }
        }
    }
}
