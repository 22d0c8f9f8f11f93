/*
 * Binds a row of three icons and several text views to a StatusItem view model and routes clicks
 * to a CommentItemListener. The view model's title, footer and subtitle are ObservableFields that
 * executeBindings registers in observable slots 0, 1 and 2; a later change reaches onFieldChange,
 * sets that slot's dirty bit and triggers a pass that refreshes only the matching text view and
 * its visibility. Six ClickHandlers with ids 1 to 6 report to onClick, which picks a listener
 * method by id. Dirty bits: 0x1 title, 0x2 footer, 0x4 subtitle, 0x8 view model, 0x10 listener,
 * 0x20 full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemStreamTrackBinding extends IconRowBinding implements app.click.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds places three views found by resource id rather than by binding tag into
        // slots 10, 11 and 12; they are handed to the superclass but never bound here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296534, 10);
        sViewsWithIds.put(2131296548, 11);
        sViewsWithIds.put(2131297151, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mBoundView0;
    private final android.widget.TextView mTitleText;
    private final android.widget.TextView mSubtitleText;
    private final android.widget.TextView mArtistText;
    private final android.widget.TextView mDurationText;
    private final android.widget.TextView mNameText;
    private final android.widget.TextView mTimeText;
    private final View.OnClickListener mOnClickListener6;
    private final View.OnClickListener mOnClickListener4;
    private final View.OnClickListener mOnClickListener2;
    private final View.OnClickListener mOnClickListener5;
    private final View.OnClickListener mOnClickListener3;
    private final View.OnClickListener mOnClickListener1;
    // variables
    private long mDirtyFlags = -1L;

    public ItemStreamTrackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 13 slots: 0 is the root, 1 to 9 are tagged views and 10 to 12 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemStreamTrackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observable slots 0, 1 and 2, which executeBindings
        // fills with the title, footer and subtitle fields; slots 1, 4 and 7 are the left, center
        // and right icons.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[12]
            );
        // Tags only served mapBindings as markers, so they are cleared once each view is held in a
        // field.
        this.iconLeft.setTag(null);
        this.iconCenter.setTag(null);
        this.iconRight.setTag(null);
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (android.widget.TextView) bindings[3];
        this.mSubtitleText.setTag(null);
        this.mArtistText = (android.widget.TextView) bindings[5];
        this.mArtistText.setTag(null);
        this.mDurationText = (android.widget.TextView) bindings[6];
        this.mDurationText.setTag(null);
        this.mNameText = (android.widget.TextView) bindings[8];
        this.mNameText.setTag(null);
        this.mTimeText = (android.widget.TextView) bindings[9];
        this.mTimeText.setTag(null);
        this.setRootTag(root);
        // listeners
        mOnClickListener6 = new app.click.ClickHandler(this, 6);
        mOnClickListener4 = new app.click.ClickHandler(this, 4);
        mOnClickListener2 = new app.click.ClickHandler(this, 2);
        mOnClickListener5 = new app.click.ClickHandler(this, 5);
        mOnClickListener3 = new app.click.ClickHandler(this, 3);
        mOnClickListener1 = new app.click.ClickHandler(this, 1);
        // Replaces the initial -1 flags with 0x20 alone; every mask in executeBindings includes
        // 0x20, so the first pass binds every text, visibility and listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit 0x10 that no binding step
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handlers are matched by slot number, the first argument of updateRegistration, not by
        // their names: slot 0 is the title field, 1 the footer and 2 the subtitle. A true result
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelName(((androidx.databinding.ObservableField) object), fieldId);
            case 1 :
                return onChangeModelArtist(((androidx.databinding.ObservableField) object), fieldId);
            case 2 :
                return onChangeModelTitle(((androidx.databinding.ObservableField) object), fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<String> ModelName, int fieldId) {
        // Only field id 0, the whole-object change an ObservableField reports on set, marks the
        // slot dirty; any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeModelArtist(androidx.databinding.ObservableField<String> ModelArtist, int fieldId) {
        // Sets the footer bit 0x2, which only the 0x2a mask reads.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<String> ModelTitle, int fieldId) {
        // Sets the subtitle bit 0x4, which only the 0x2c mask reads.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 1 and 2 both call onStickTopClicked, 3 and 4 onReplyClicked, and 5 and 6
        // onMoreClicked, so each action is reachable from one icon and one text view. Only the
        // listener is null-checked; the view model is passed as it is and may be null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.commentdetail.CommentItemListener item = this.item;
                app.messages.model.StatusItem viewModel = this.viewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onStickTopClicked(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.commentdetail.CommentItemListener item = this.item;
                app.messages.model.StatusItem viewModel = this.viewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onStickTopClicked(viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                app.commentdetail.CommentItemListener item = this.item;
                app.messages.model.StatusItem viewModel = this.viewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onReplyClicked(viewModel);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                app.commentdetail.CommentItemListener item = this.item;
                app.messages.model.StatusItem viewModel = this.viewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onReplyClicked(viewModel);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                app.commentdetail.CommentItemListener item = this.item;
                app.messages.model.StatusItem viewModel = this.viewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onMoreClicked(viewModel);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                app.commentdetail.CommentItemListener item = this.item;
                app.messages.model.StatusItem viewModel = this.viewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onMoreClicked(viewModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 64 and 50 match those that setViewModel and setListener notify; other ids return
        // false.
        if (64 == variableId) {
            setViewModel((app.messages.model.StatusItem) variable);
        }
        else if (50 == variableId) {
            setListener((app.commentdetail.CommentItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(app.commentdetail.CommentItemListener Listener) {
        this.item = Listener;
        synchronized(this) {
            // The listener bit 0x10 is in none of the masks in executeBindings, so a new listener
            // refreshes no view; the next click simply reads it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setViewModel(app.messages.model.StatusItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three field masks, so a new view model re-reads and re-registers the
            // title, footer and subtitle fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so changes arriving during this pass set
        // bits for the next one rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.messages.model.StatusItem viewModel = this.viewModel;
        // viewModel != null ? viewModel.getTitle().get() : null
        java.lang.String ModelTitleGet = null;
        // viewModel != null ? viewModel.getFooter().get() : null
        java.lang.String ModelFooterGet = null;
        // viewModel != null ? viewModel.getSubtitle().get() : null
        java.lang.String ModelSubtitleGet = null;
        boolean ModelTitleGetUtilsIsEmpty = false;
        boolean ModelFooterGetUtilsIsEmpty = false;
        boolean ModelSubtitleGetUtilsIsEmpty = false;

        // 0x2f is the union of the three field masks; when none of those bits is set, no field is
        // read at all.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is the full bit 0x20, the view-model bit 0x8 and the title bit 0x1. If only the
            // title field changes, dirtyFlags is 0x1: this block and the duration-text update run,
            // while 0x1 & 0x2a and 0x1 & 0x2c are both 0.
            if ((dirtyFlags & 0x29L) != 0) {
                androidx.databinding.ObservableField<String> ModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    ModelTitle = viewModel.getTitle();
                }
                // Registering null when there is no field drops the earlier registration in slot
                // 0, so a replaced view model's title no longer triggers rebinds.
                updateRegistration(0, ModelTitle);

                if (ModelTitle != null) {
                    // read viewModel.getTitle().get()
                    ModelTitleGet = ModelTitle.get();
                }
                // isEmpty is true for both null and "", so a missing view model, a missing field
                // or an empty string all yield a true gone flag.
                ModelTitleGetUtilsIsEmpty = android.text.TextUtils.isEmpty(ModelTitleGet);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                androidx.databinding.ObservableField<String> ModelFooter = null;
                if (viewModel != null) {
                    // read viewModel.getFooter()
                    ModelFooter = viewModel.getFooter();
                }
                // Slot 1 follows the footer field; the same null handling as the title applies.
                updateRegistration(1, ModelFooter);

                if (ModelFooter != null) {
                    // read viewModel.getFooter().get()
                    ModelFooterGet = ModelFooter.get();
                }
                ModelFooterGetUtilsIsEmpty = android.text.TextUtils.isEmpty(ModelFooterGet);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                androidx.databinding.ObservableField<String> ModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.getSubtitle()
                    ModelSubtitle = viewModel.getSubtitle();
                }
                // Slot 2 follows the subtitle field; the same null handling applies.
                updateRegistration(2, ModelSubtitle);

                if (ModelSubtitle != null) {
                    // read viewModel.getSubtitle().get()
                    ModelSubtitleGet = ModelSubtitle.get();
                }
                ModelSubtitleGetUtilsIsEmpty = android.text.TextUtils.isEmpty(ModelSubtitleGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // These listeners are final and tied to no variable, so they are attached only on the
            // full pass.
            app.binding.click.ViewClickBindings.setThrottledClickListener(this.iconLeft, mOnClickListener1, null);
            app.binding.click.ViewClickBindings.setThrottledClickListener(this.iconCenter, mOnClickListener3, null);
            app.binding.click.ViewClickBindings.setThrottledClickListener(this.iconRight, mOnClickListener5, null);
            app.binding.click.ViewClickBindings.setThrottledClickListener(this.mTitleText, mOnClickListener2, null);
            app.binding.click.ViewClickBindings.setThrottledClickListener(this.mArtistText, mOnClickListener4, null);
            app.binding.click.ViewClickBindings.setThrottledClickListener(this.mNameText, mOnClickListener6, null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The subtitle text and its gone flag are applied together, so both always come from
            // the same read.
            adapters.TextBindingAdapter.setText(this.mSubtitleText, ModelSubtitleGet);
            adapter.VisibilityBindingAdapter.setGone(this.mSubtitleText, ModelSubtitleGetUtilsIsEmpty);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The title value is shown in mDurationText, not mTitleText; mTitleText, mArtistText
            // and mNameText receive only click listeners here.
            adapters.TextBindingAdapter.setText(this.mDurationText, ModelTitleGet);
            adapter.VisibilityBindingAdapter.setGone(this.mDurationText, ModelTitleGetUtilsIsEmpty);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The footer value is shown in mTimeText, with its gone flag from the same empty
            // check.
            adapters.TextBindingAdapter.setText(this.mTimeText, ModelFooterGet);
            adapter.VisibilityBindingAdapter.setGone(this.mTimeText, ModelFooterGetUtilsIsEmpty);
        }
    }
}
