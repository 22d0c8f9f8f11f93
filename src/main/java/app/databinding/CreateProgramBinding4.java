/*
 * Binds a label-picking screen to an EditLabelViewModel. Three LiveData sources (the current
 * keyword, the label list and the selected list) feed a search field, two recycler views and the
 * visibility of the list, next and empty views. Setters and LiveData callbacks OR bits into the
 * shared mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose masks match. Clicks on the search and title views
 * reach onClick with source ids 1 and 2, and onClick forwards them to the labelHandler held at
 * that moment.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import app.createprogram.label.LabelPickFragment;
import app.message2.Keywords;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.R;
import fm.qingting.live.page.createprogram.CreateProgramViewModel;
import fm.qingting.live.page.createprogram.EditLabelViewModel;
import fm.qingting.live.page.createprogram.LabelItem;
import fm.qingting.live.view.TitleBarView;

import java.util.List;

public class CreateProgramBinding4 extends CreateProgramBinding3 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expressions to slots 7 to 11 of the bindings array,
     * after the tagged slots 0 to 6 that the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recommendLabelLayout, 7);
        sViewsWithIds.put(R.id.hintText, 8);
        sViewsWithIds.put(R.id.searchLableDivider, 9);
        sViewsWithIds.put(R.id.next, 10);
        sViewsWithIds.put(R.id.saveLabelLayout, 11);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final DataBindingRecyclerView recyclerView;
    private final TextView emptyText;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public CreateProgramBinding4(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array: seven tagged views plus the five ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CreateProgramBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observable slots, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (DataBindingRecyclerView) bindings[3]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[1]
            , (View) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (View) bindings[9]
            , (TextView) bindings[5]
            , (TitleBarView) bindings[7]
            );
        // Clearing the tags drops the binding markers that mapBindings used to locate these views.
        this.labelList.setTag(null);
        this.nextText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.recyclerView = (DataBindingRecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.searchText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickHandler(this, 1);
        // Ids 1 and 2 are the source ids that onClick switches on; executeBindings attaches them
        // to searchText and titleText.
        secondClickListener = new ClickHandler(this, 2);
        // Starts with a full refresh so the first executeBindings pass fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough for a full refresh because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x80L;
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
        // Each recognised id goes to its typed setter; an unknown id returns false so the caller
        // can tell the variable is not used by this layout, and a value of the wrong type fails at
        // the cast.
        if (146 == variableId) {
            setCreateViewModel((CreateProgramViewModel) variable);
        }
        else if (147 == variableId) {
            setLabelViewModel((EditLabelViewModel) variable);
        }
        else if (50 == variableId) {
            setCreateHandler((LabelPickFragment.LabelChangeListener) variable);
        }
        else if (110 == variableId) {
            setLabelHandler((LabelPickFragment.LabelActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelViewModel(EditLabelViewModel LabelViewModel) {
        this.labelViewModel = LabelViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask, so a new view model makes executeBindings re-read
            // all three LiveData sources and re-register observers on them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setCreateHandler(LabelPickFragment.LabelChangeListener CreateHandler) {
        this.createHandler = CreateHandler;
        synchronized(this) {
            // Bit 0x20 matches only masks 0xb2 and 0xb4, so with dirty bits 0x20 just the two
            // RecyclerBinder calls run with the new handler; search text and visibility are left
            // alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setLabelHandler(LabelPickFragment.LabelActionListener LabelHandler) {
        this.labelHandler = LabelHandler;
        synchronized(this) {
            // Bit 0x40 is in none of executeBindings' masks; onClick reads labelHandler when the
            // click happens, so the new handler takes effect without touching any view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setCreateViewModel(CreateProgramViewModel CreateViewModel) {
        // Only stores the reference: no dirty bit, no notification and no rebind, and
        // executeBindings does not read this field.
        this.createViewModel = CreateViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateLiveDataRegistration in executeBindings: 0
        // keyword, 1 label list, 2 selected list; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLabelViewModelCurrentKeyword((LiveData) object, fieldId);
            case 1 :
                return onChangeLabelViewModelLabelLiveData((LiveData) object, fieldId);
            case 2 :
                return onChangeLabelViewModelSelectedLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabelViewModelLabelLiveData(LiveData<List<LabelItem>> LabelViewModelLabelLiveData, int fieldId) {
        // fieldId 0 is a whole-value change; bit 0x2 reruns the label list binding and the
        // visibility of the three views, while other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelViewModelCurrentKeyword(LiveData<Keywords> LabelViewModelCurrentKeyword, int fieldId) {
        // Bit 0x1 is tested only by the keyword branch, so it updates just the search text and its
        // color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelViewModelSelectedLiveData(LiveData<List<LabelItem>> LabelViewModelSelectedLiveData, int fieldId) {
        // Bit 0x4 reruns only the selected-list binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step, so a change arriving
            // while views are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditLabelViewModel labelViewModel = this.labelViewModel;
        final LabelPickFragment.LabelChangeListener createHandler = this.createHandler;
        java.lang.String labelViewModelCurrentKeywordGetKeywords = null;
        int searchTextColor = 0;
        List<LabelItem> labelViewModelLabelLiveDataValue = null;
        boolean textViewAndroidTextEmpty = false;
        List<LabelItem> labelViewModelSelectedLiveDataValue = null;
        Keywords labelViewModelCurrentKeywordValue = null;
        LiveData<Keywords> labelViewModelCurrentKeyword = null;
        LiveData<List<LabelItem>> labelViewModelSelectedLiveData = null;
        LiveData<List<LabelItem>> labelViewModelLabelLiveData = null;
        boolean labelListVisible = false;

        // 0xb7 is the union of the three data masks; when only 0x40 is set, nothing is read and
        // only unmatched blocks follow.
        if ((dirtyFlags & 0xb7L) != 0) {

            if ((dirtyFlags & 0x91L) != 0) {

                    // read labelViewModel.getCurrentKeyword()
                    labelViewModelCurrentKeyword = ((labelViewModel) != (null)) ? labelViewModel.getCurrentKeywordLiveData() : null;
                // Moves the observer in slot 0 to the current keyword LiveData, or drops it when
                // there is none, so later keyword changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, labelViewModelCurrentKeyword);

                    // read labelViewModel.getCurrentKeyword().getValue()
                    labelViewModelCurrentKeywordValue = (labelViewModelCurrentKeyword != null) ? labelViewModelCurrentKeyword.getValue() : null;

                // read labelViewModel.getCurrentKeyword().getValue().getKeywords()
                labelViewModelCurrentKeywordGetKeywords = ((labelViewModelCurrentKeywordValue) != (null)) ? labelViewModelCurrentKeywordValue.getKeywords() : null;

                // A missing view model, LiveData, value or keyword string all end as null, which
                // counts as empty: no view model gives the hint string and the first color
                // resource.
                textViewAndroidTextEmpty = TextUtils.isEmpty(labelViewModelCurrentKeywordGetKeywords);
                if ((dirtyFlags & 0x91L) != 0) {
                    if (textViewAndroidTextEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                searchTextColor = ViewDataBinding.getColorFromResource(this.searchText, textViewAndroidTextEmpty ? 2131100081 : 2131100071);
            }
            if ((dirtyFlags & 0xb2L) != 0) {

                    // read labelViewModel.getLabelLiveData()
                    labelViewModelLabelLiveData = ((labelViewModel) != (null)) ? labelViewModel.getLabelLiveData() : null;
                updateLiveDataRegistration(1, labelViewModelLabelLiveData);

                if (labelViewModelLabelLiveData != null) {
                    // read labelViewModel.getLabelLiveData().getValue()
                    labelViewModelLabelLiveDataValue = labelViewModelLabelLiveData.getValue();
                }

                if ((dirtyFlags & 0x92L) != 0) {
                    // Visible only when the list has at least one item: a null list counts as 0
                    // and gives false, a list of three items gives true.
                    labelListVisible = ((labelViewModelLabelLiveDataValue != null) ? labelViewModelLabelLiveDataValue.size() : 0) > 0;
                }
            }
            if ((dirtyFlags & 0xb4L) != 0) {

                    // read labelViewModel.getSelectedLiveData()
                    labelViewModelSelectedLiveData = ((labelViewModel) != (null)) ? labelViewModel.getSelectedLiveData() : null;
                updateLiveDataRegistration(2, labelViewModelSelectedLiveData);

                if (labelViewModelSelectedLiveData != null) {
                    // read labelViewModel.getSelectedLiveData().getValue()
                    labelViewModelSelectedLiveDataValue = labelViewModelSelectedLiveData.getValue();
                }
            }
        }
        // The hint replaces an empty keyword only for display; the LiveData value itself is not
        // changed.
        if ((dirtyFlags & 0x91L) != 0) {
            // an empty keyword shows the hint text instead
            if (textViewAndroidTextEmpty) {
                labelViewModelCurrentKeywordGetKeywords = this.searchText.getResources().getString(2131755936);
            }
        }
        else {
            labelViewModelCurrentKeywordGetKeywords = null;
        }
    if ((dirtyFlags & 0x92L) != 0) {

        // All three views take the same flag, computed from the label list size.
        ViewBindingAdapters.bindVisible(this.labelList, labelListVisible);
        ViewBindingAdapters.bindVisible(this.nextText, labelListVisible);
        ViewBindingAdapters.bindVisible(this.emptyText, labelListVisible);
    }
    if ((dirtyFlags & 0xb2L) != 0) {

        // Both lists share createHandler; when the view model or value is missing, a null list is
        // passed as is.
        RecyclerBinder.bind(this.labelList, labelViewModelLabelLiveDataValue, createHandler);
    }
    if ((dirtyFlags & 0xb4L) != 0) {

        RecyclerBinder.bind(this.recyclerView, labelViewModelSelectedLiveDataValue, createHandler);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, labelViewModelCurrentKeywordGetKeywords);
        this.searchText.setTextColor(searchTextColor);
    }
    if ((dirtyFlags & 0x80L) != 0) {

        // The click listeners are final fields, so they are attached only on a full refresh (0x80)
        // and not rebound afterwards.
        ViewClickBindings.setThrottledClickListener(this.searchText, firstClickListener, null);
        ViewClickBindings.setThrottledClickListener(this.titleText, secondClickListener, null);
    }
    }
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            // Source 1 comes from searchText; a null labelHandler makes the click do nothing.
            case 1: {
                // labelHandler
                LabelPickFragment.LabelActionListener labelHandler = CreateProgramBinding4.this.labelHandler;
                // labelHandler != null
                boolean labelHandlerJavaLangObjectNull = false;

                labelHandlerJavaLangObjectNull = (labelHandler) != (null);
                if (labelHandlerJavaLangObjectNull) {

                    // labelHandler.onSearchClick()
                    labelHandler.onSearchClick();
                }
                break;
            }
            // Source 2 comes from titleText; the same null check applies before onAddClick.
            case 2: {
                // labelHandler
                LabelPickFragment.LabelActionListener labelHandler = CreateProgramBinding4.this.labelHandler;
                // labelHandler != null
                boolean labelHandlerJavaLangObjectNull = false;

                labelHandlerJavaLangObjectNull = (labelHandler) != (null);
                if (labelHandlerJavaLangObjectNull) {

                    // labelHandler.onAddClick()
                    labelHandler.onAddClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
